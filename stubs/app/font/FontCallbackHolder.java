// Stand-in for androidx.core's font request holder: the callback a loaded typeface goes to.
package app.font;

public class FontCallbackHolder {
    public Object callback;
}
