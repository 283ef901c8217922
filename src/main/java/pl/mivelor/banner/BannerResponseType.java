/*
 * Kinds of banner request; BannerResponse uses the image kind to fetch the banner picture.
 */
package pl.mivelor.banner;

public enum BannerResponseType {
      RESPONSE_BANNER_DTO,
      RESPONSE_SHOWED_DTO,
      RESPONSE_CLICKED_DTO,
      RESPONSE_BANNER_IMAGE_DTO,

}
