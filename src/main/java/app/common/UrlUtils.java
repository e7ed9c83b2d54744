package app.common;

public abstract class UrlUtils {

    /**
     * True only for an http or https URL with at least one character after the scheme, checked
     * after trimming. The scheme check is case-sensitive.
     */
    public static boolean isHttpUrl(String url) {
        boolean bRet = false;

        if (url != null && !url.equals("")) {
            url = url.trim();

            if ((url.startsWith("http://") && url.length() > 7) ||
                    (url.startsWith("https://") && url.length() > 8)) {
                bRet = true;
            }
        }

        return bRet;
    }
}
