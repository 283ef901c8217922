/*
 * Names of banner size types as string constants, each equal to its own field name.
 */
package pl.mivelor.banner;

/**
 * Banner size Types
 */
public class BannerSize {

    public static String SMARTPHONE_STATIC_WIDE_BANNER = "SMARTPHONE_STATIC_WIDE_BANNER";

    public static String FULL_BANNER = "FULL_BANNER";

    public static String SMARTPHONE_LARGE_BANNER = "SMARTPHONE_LARGE_BANNER";

    public static String LEADERBORD_BANNER = "LEADERBORD_BANNER";

}
