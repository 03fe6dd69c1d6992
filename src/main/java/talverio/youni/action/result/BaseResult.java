/*
 * Base for the result types. It carries a result string and a string list, both stored by
 * reference with no copy. The no-arg constructor leaves both fields null.
 */
package talverio.youni.action.result;

import java.util.List;

public class BaseResult
{
    public final List<String> getUppestUserCalls() {
        return uppestUserCalls;
    }

    public final void setUppestUserCalls(List<String> uppestUserCalls) {
        this.uppestUserCalls = uppestUserCalls;
    }

    public final String getResult() {
        return result;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    private List<String> uppestUserCalls;

    private String result;

    public BaseResult(String result)
    {
        this.result = result;
    }

    public BaseResult()
    {

    }

}
