package unnamed;

/**
 * Scripts that WikiActivity runs in its pages.
 */
public final class JsSnippets {
    private JsSnippets() {}

    /**
     * Makes the loaded page lay itself out again, so a new WebView text zoom shows at once. The
     * argument is not used.
     */
    public static String zoomScript(Object unused) {
        return "(function(){var b=document.body;if(!b)return;b.style.display='none';void b.offsetHeight;"
                + "b.style.display='';window.dispatchEvent(new Event('resize'));})()";
    }
}
