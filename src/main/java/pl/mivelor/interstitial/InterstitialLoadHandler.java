package pl.mivelor.interstitial;

public final class InterstitialLoadHandler extends a.a.a.a.a.f {

    private MivelorInterstitial interstitial;

    private ResponseHolder response;

    public InterstitialLoadHandler(ResponseHolder response, MivelorInterstitial interstitial) {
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
            response.parse(content);
            new ResponseParser(response.json, interstitial);
        } catch (Exception e) {
            if (interstitial.getListener() != null) {
                interstitial.getListener().failToLoadInterstitial(interstitial.failMessage);
            }
        }
    }

    @Override
    public void a(Throwable error, String content) {
        super.a(error, content);
        new StringBuilder("onFailure: ").append(content);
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
