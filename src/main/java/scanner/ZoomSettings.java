package scanner;

/** The scanner's zoom settings. */
public class ZoomSettings {

    /** How long a zoom stays before it is reset, in ms. */
    public long autoResetDelay;
}
