/*
 * Pairs a ParcelView list with an int counter on top of BaseResult.
 */
package talverio.youni.action.result;

import java.util.List;

import talverio.youni.action.result.view.ParcelView;

public class ParcelListResult extends BaseResult {
    public final void setCounter(int counter) {
        this.counter = counter;
    }

    public final int getCounter() {
        return counter;
    }

    public final List<ParcelView> getParcelList() {
        return parcelList;
    }

    public final void setParcelList(List<ParcelView> parcelList) {
        this.parcelList = parcelList;
    }

    private List<ParcelView> parcelList;

    /**
     * Set separately from the list, so it need not equal the list size. It reads 0 when never set.
     */
    private int counter;
}
