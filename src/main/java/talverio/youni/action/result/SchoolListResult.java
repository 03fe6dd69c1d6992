/*
 * Adds a SchoolView list to BaseResult. The list is kept as passed and is null until it is set.
 */
package talverio.youni.action.result;

import java.util.List;

import talverio.youni.action.result.view.SchoolView;

public class SchoolListResult extends BaseResult
{
    public final List<SchoolView> getSchoolList() {
        return schoolList;
    }

    public final void setSchoolList(List<SchoolView> schoolList) {
        this.schoolList = schoolList;
    }

    private List<SchoolView> schoolList;
}
