/*
 * Adds a ParcelIndexView list to BaseResult. Unlike most result accessors, these are not final and
 * can be overridden.
 */
package talverio.youni.action.result;

import java.util.List;

import talverio.youni.action.result.view.ParcelIndexView;

public class ParcelIndexListResult extends BaseResult{
    public List<ParcelIndexView> getParcelList() {
        return parcelList;
    }
    public void setParcelList(List<ParcelIndexView> parcelList) {
        this.parcelList = parcelList;
    }


    private List<ParcelIndexView> parcelList;


}
