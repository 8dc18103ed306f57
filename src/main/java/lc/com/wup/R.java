package lc.com.wup;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name=0x7F100047;

        private string() {}
    }
}
