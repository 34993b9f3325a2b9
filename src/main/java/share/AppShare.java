package share;

/**
 * Order of the share targets that the share sheet draws and shares to: app type 1 KakaoTalk,
 * 2 Instagram, 3 Facebook, 4 LINE, 5 WhatsApp, 6 Twitter, 7 the system share ("Etc").
 * ordinal gives the 0-based case of an app type, or -1 for an unknown type.
 */
public final class AppShare {

    private AppShare() {
    }

    public static int ordinal(int appType) {
        return appType >= 1 && appType <= 7 ? appType - 1 : -1;
    }
}
