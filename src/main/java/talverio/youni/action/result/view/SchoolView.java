package talverio.youni.action.result.view;

/**
 * A school that a user registers at: its code and its name.
 */
public class SchoolView
{
    public Long getSchoolCode() {
        return schoolCode;
    }
    public void setSchoolCode(Long schoolCode) {
        this.schoolCode = schoolCode;
    }
    public String getSchoolName() {
        return schoolName;
    }
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    private Long   schoolCode;
    private String schoolName;
}
