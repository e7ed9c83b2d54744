package app.callback

/**
 * Takes a URL (or a javascript: URL) picked in a list and hands it to a web view.
 */
typealias UrlHandler = (String) -> Unit
