package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// okhttp3.Callback for fire-and-forget requests: a failure is ignored, a response is closed unread.
public final class SilentCallback implements Callback {
    public final int kind;

    public SilentCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
    }
}
