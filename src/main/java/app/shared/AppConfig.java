package app.shared;

/**
 * A shared state holder that AppGlobals exposes; nothing fills it yet.
 */
public class AppConfig {
}
