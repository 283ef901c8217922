package pl.mivelor.interstitial;

/**
 * Obsługa odpowiedzi, w której wynikiem jest {@link Integer}.
 *
 */
public final class IntResponseHandler extends a.a.a.a.a.f {

    private MivelorInterstitial interstitial;

    private ResponseHolder response;

    public IntResponseHandler(ResponseHolder response, MivelorInterstitial interstitial) {
        this.response = response;
        this.interstitial = interstitial;
    }

    @Override
    public void a(int statusCode, String content) {
        super.a(statusCode, content);
        interstitial.loading = false;
        try {
            TripleDesCipher cipher = new TripleDesCipher(MivelorInterstitial.cipherKey);
            content = cipher.decrypt(content);
            new StringBuilder("Response OK: ").append(content);
            response.parse(content);
            int responseCode = (Integer) response.getResponse();
            new InterstitialResponse(response.json, interstitial, responseCode);
        } catch (Exception e) {
            if (interstitial.getListener() != null) {
                interstitial.getListener().failToLoadInterstitial(interstitial.failMessage);
            }
        }
    }

    @Override
    public void a(Throwable error, String content) {
        super.a(error, content);
        interstitial.loading = false;
        try {
            TripleDesCipher cipher = new TripleDesCipher(MivelorInterstitial.cipherKey);
            content = cipher.decrypt(content);
        } catch (Exception e) {
            content = "";
        }
        if (interstitial.getListener() != null) {
            interstitial.getListener().failToLoadInterstitial(interstitial.failMessage);
        }
        new StringBuilder("Response Error: ").append(content);
    }

}
