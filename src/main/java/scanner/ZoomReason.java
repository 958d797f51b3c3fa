package scanner;

/** Why the zoom was changed. */
public enum ZoomReason {
    SCANNER_AUTO_ZOOM_AUTO_RESET
}
