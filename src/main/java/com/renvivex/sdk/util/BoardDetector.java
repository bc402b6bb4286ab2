/*
 * Reads one system property, maps its text to a board kind and caches it. The two public checks
 * then answer whether the board is of one particular kind.
 */
package com.renvivex.sdk.util;

public class BoardDetector {
    private static BoardType cachedBoardType;


    private static BoardType detectBoardType() {
        // The cache holds every result, OTHER included, so the property is read only until one
        // value is cached; a later change to it is not seen.
        if (cachedBoardType != null) {
            return cachedBoardType;
        }

        // An empty or unlisted value falls to the default branch. For instance, "982" gives V982,
        // which makes isV982Board return true.
        String boardTypeString = SystemProperties2.get("ro.cvte.ic", "");
        switch (boardTypeString) {
            case "510":
                cachedBoardType = BoardType.HISI_V510;
                break;
            case "620":
                cachedBoardType = BoardType.HISI_V620;
                break;
            case "811":
                cachedBoardType = BoardType.HISI_V811;
                break;
            case "551":
                cachedBoardType = BoardType.HISI_V551;
                break;
            case "3399":
                cachedBoardType = BoardType.RK3399;
                break;
            case "3288":
                cachedBoardType = BoardType.RK3288;
                break;
            case "MTK5508":
                cachedBoardType = BoardType.MTK5508;
                break;
            case "MSD638":
                cachedBoardType = BoardType.MSD638;
                break;
            case "972":
                cachedBoardType = BoardType.V972;
                break;
            case "982":
                cachedBoardType = BoardType.V982;
                break;
            case "9950":
                cachedBoardType = BoardType.MTK9950;
                break;
            default:
                cachedBoardType = BoardType.OTHER;
                break;
        }

        return cachedBoardType;
    }

    public static boolean isV982Board() {
        BoardType actual = detectBoardType();
        return BoardType.V982 == actual;
    }

    public static boolean isMtk9950Board() {
        BoardType actual = detectBoardType();
        return BoardType.MTK9950 == actual;
    }

    /**
     * Only V982 and MTK9950 are tested by public methods here; the other kinds only fill the
     * cache.
     */
    private enum BoardType {
        MSD638,
        MTK5508,
        MTK9950,
        RK3288,
        HISI_V510,
        HISI_V620,
        HISI_V551,
        HISI_V811,
        RK3399,
        OTHER,
        V972,
        V982
    }
}
