package unnamed;

/** HTTP error of the YandexGPT client: status code and response text. */
public class YandexApiException extends ChatServiceException {
    public final String message;

    public YandexApiException(int code, String message) {
        super(code, message);
        this.message = message;
    }
}
