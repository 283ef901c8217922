/*
 * Request kinds that RequestSender uses to choose a response handler and an HTTP method.
 */
package pl.mivelor.interstitial;

public enum InterstitialResponseType {
      RESPONSE_INTERSTISIAL_DTO,
      RESPONSE_INTERSITIAL_IMAGE_DTO,
      RESPONSE_APPWALL_DTO,
      RESPONSE_SHOWED_DTO,
      RESPONSE_CLICKED_DTO
}
