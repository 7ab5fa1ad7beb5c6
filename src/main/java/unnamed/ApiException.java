package unnamed;

/** HTTP error of the GigaChat and free chat clients: status code and response text. */
public class ApiException extends ChatHttpException {
    public final String message;

    public ApiException(int code, String message) {
        super(code, message);
        this.message = message;
    }
}
