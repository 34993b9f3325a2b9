package app.feed.ui;

import share.AppShare;

/**
 * A share target of the share sheet, in the order of share.AppShare; CATCH is the system share.
 */
public enum ShareAppType {
    KAKAO, INSTAGRAM, FACEBOOK, LINE, WHATSAPP, TWITTER, CATCH;

    /** The target drawn for an app type of ShareAppAdapter (1 to 7); unknown types share through the system. */
    public static ShareAppType of(int appType) {
        int ordinal = AppShare.ordinal(appType);
        return ordinal < 0 ? CATCH : values()[ordinal];
    }
}
