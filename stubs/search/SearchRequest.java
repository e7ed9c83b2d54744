// Stand-in for Google Mobile Ads' SearchAdRequest (play-services-ads, not served): only passed to
// AdRequestConfig, which ignores it.
package search;

public final class SearchRequest {
}
