/*
 * Runs one of five small coroutine bodies, chosen by the kind byte fixed at construction. invoke
 * builds a fresh instance of the same kind through create, stores its argument in state and runs
 * invokeSuspend, which reads state back as the type that kind expects. Kinds 0, 1 and 3 test a
 * state value and return a Boolean. Kind 2 fetches today's events from the Russian Wikipedia
 * on-this-day feed and returns up to six formatted lines. Kind 4 and every other kind find the
 * device's coordinates through up to three IP geolocation services and return the nearest city
 * from WeatherCities.
 */
package unnamed;

import kotlin.Result.Failure;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Recomposer;
import kotlinx.coroutines.flow.SharingCommand;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import okhttp3.ResponseBody;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.Pair;

public final class DayFactsTask extends CoroutineBase implements Function2 {
    /**
     * Argument captured by create; its runtime type must match kind, or the cast in invokeSuspend
     * throws ClassCastException.
     */
    public Object state;
    /**
     * Selects the branch in all three methods; create copies it into each new instance and maps
     * every value outside 0..3 to 4.
     */
    public final byte kind;

    public DayFactsTask(int arity, Continuation continuation, byte kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        // Each call works on a new instance from create rather than on this one, so the receiver's
        // state is not overwritten; Unit is passed as the starting result.
        int branch = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (branch) {
            case 0: {
                return ((DayFactsTask) create((Continuation) completion, (MessengerState) state)).invokeSuspend(unit);
            }
            case 1: {
                return ((DayFactsTask) create((Continuation) completion, (Recomposer.State) state)).invokeSuspend(unit);
            }
            case 2: {
                return ((DayFactsTask) create((Continuation) completion, (CoroutineScope) state)).invokeSuspend(unit);
            }
            case 3: {
                return ((DayFactsTask) create((Continuation) completion, (SharingCommand) state)).invokeSuspend(unit);
            }
            default: {
                return ((DayFactsTask) create((Continuation) completion, (CoroutineScope) state)).invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        // Every branch builds an instance with arity 2 and the same kind; an unknown kind
        // collapses to 4, which invokeSuspend also handles in its default branch.
        switch (this.kind) {
            case 0: {
                DayFactsTask s = new DayFactsTask(2, continuation, (byte) 0);
                s.state = value;
                return s;
            }
            case 1: {
                DayFactsTask s = new DayFactsTask(2, continuation, (byte) 1);
                s.state = value;
                return s;
            }
            case 2: {
                DayFactsTask s = new DayFactsTask(2, continuation, (byte) 2);
                s.state = value;
                return s;
            }
            case 3: {
                DayFactsTask s = new DayFactsTask(2, continuation, (byte) 3);
                s.state = value;
                return s;
            }
            default: {
                DayFactsTask s = new DayFactsTask(2, continuation, (byte) 4);
                s.state = value;
                return s;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int branch = this.kind;
        boolean flag = true;
        switch (branch) {
            case 1:
                ResultUtils.throwOnFailure(result);
                // True exactly when the recomposer has reached ShutDown.
                return ((Recomposer.State) this.state) != Recomposer.State.ShutDown ? false : flag;
            case 2: {
                // Returned in place of the list when the feed has no events array or any step
                // throws.
                Object emptyResult = CoroutineIntrinsics.empty;
                CoroutineScope scope = (CoroutineScope) this.state;
                ResultUtils.throwOnFailure(result);
                // Calendar.MONTH counts from 0, hence the +1; with Locale.ROOT and %02d, 5 March
                // becomes month "03" and day "05" in the request path.
                Calendar cal = Calendar.getInstance();
                Locale locale = Locale.ROOT;
                String mm = String.format(locale, "%02d", Arrays.copyOf(new Object[]{new Integer(cal.get(Calendar.MONTH) + 1)}, 1));
                String dd = String.format(locale, "%02d", Arrays.copyOf(new Object[]{new Integer(cal.get(Calendar.DAY_OF_MONTH))}, 1));
                String u = "https://ru.wikipedia.org/api/rest_v1/feed/onthisday/events/" + mm + "/" + dd;
                Object useResult;
                try {
                    // The shared client from VoiceSearchHelper executes the call synchronously on
                    // the current thread; any network error falls to the outer catch.
                    OkHttpClient httpClient = VoiceSearchHelper.requestConfig;
                    Request.Builder exchange = new Request.Builder();
                    exchange.url(u);
                    exchange.addHeader("Accept", "application/json");
                    exchange.addHeader("User-Agent", "DrugGPT-TV/1.0");
                    Call c = httpClient.newCall(exchange.build());
                    Response response = c.execute();
                    String text;
                    // If reading the body throws, the response is closed with that failure
                    // attached and the error is rethrown to the outer catch; on success it is
                    // closed right after the text is read.
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            text = body.string();
                        } else {
                            text = null;
                        }
                    } catch (Throwable th) {
                        // закрываем ответ, сохраняя исходную ошибку
                        CloseUtils.closeFinally(response, th);
                        throw th;
                    }
                    // A missing body becomes an empty string, which JSONObject rejects with an
                    // exception, so it ends as a Failure and the empty result is returned.
                    String json = text != null ? text : "";
                    response.close();
                    // optJSONArray yields null when the key is absent or not an array; that case
                    // returns the empty result rather than an empty list.
                    JSONArray events = new JSONObject(json).optJSONArray("events");
                    if (events == null) {
                        useResult = emptyResult;
                    } else {
                        int n = events.length();
                        IntRange range = RangesUtils.until(0, n);
                        ArrayList temp = new ArrayList();
                        IntIterator iterator = (IntIterator) range.iterator();
                        while (iterator.hasNext()) {
                            int i = iterator.nextInt();
                            // Entries that are not objects, or whose text is blank after cleanup,
                            // produce null and are skipped.
                            JSONObject event = events.optJSONObject(i);
                            String line;
                            if (event == null) {
                                line = null;
                            } else {
                                String text2 = event.optString("text");
                                // Whitespace runs, line breaks included, collapse to one space
                                // before trimming: year 1850 with text "A  b", a line break and "c
                                // " gives "1850: A b c". A missing or non-positive year leaves the
                                // text without a prefix.
                                String flat = Pattern.compile("\\s+").matcher(text2).replaceAll(" ");
                                String trimmed = StringUtils.trim(flat).toString();
                                if (trimmed.length() == 0) {
                                    line = null;
                                } else {
                                    int year = event.optInt("year", 0);
                                    String added = trimmed;
                                    if (year > 0) {
                                        added = year + ": " + trimmed;
                                    }
                                    line = added;
                                }
                            }
                            if (line != null) {
                                temp.add(line);
                            }
                        }
                        // Lines are ordered by SortComparator kind 18 and only the first six are
                        // kept; fewer events give a shorter result.
                        Iterable sorted = (Iterable) CollectionUtils.sortedWith(temp, new SortComparator((byte) 18));
                        useResult = CollectionUtils.take(sorted, 6);
                    }
                } catch (Throwable e) {
                    useResult = new Failure(e);
                }
                // Failure serves only as a marker of a caught throwable; callers never receive it
                // and get the empty result instead.
                return !(useResult instanceof Failure) ? useResult : emptyResult;
            }
            case 3:
                ResultUtils.throwOnFailure(result);
                // False only for START; any other sharing command yields true.
                return ((SharingCommand) this.state) == SharingCommand.START ? false : flag;
            case 0:
                MessengerState messengerState = (MessengerState) this.state;
                ResultUtils.throwOnFailure(result);
                // True only when the messenger state's stage is READY.
                return messengerState.stage == LoadState.READY ? flag : false;
            default: {
                CoroutineScope scope2 = (CoroutineScope) this.state;
                ResultUtils.throwOnFailure(result);
                Object useResult;
                try {
                    // The first service counts only when its success flag is true; missing
                    // coordinates default to NaN and are rejected below, so the next service is
                    // tried.
                    String text = WeatherCities.httpGet("https://ipwho.is/");
                    if (text != null) {
                        JSONObject o = new JSONObject(text);
                        if (o.optBoolean("success", false)) {
                            Double lat = new Double(o.optDouble("latitude", Double.NaN));
                            Double lon = new Double(o.optDouble("longitude", Double.NaN));
                            useResult = new Pair(lat, lon);
                        } else {
                            useResult = null;
                        }
                    } else {
                        useResult = null;
                    }

                } catch (Throwable e) {
                    useResult = new Failure(e);
                }
                // A throwable, a null response or a false success flag all leave endpoint null and
                // move on to the second service.
                Pair endpoint = (Pair) (useResult instanceof Failure ? null : useResult);
                if (endpoint != null) {
                    double lat = ((Number) endpoint.getFirst()).doubleValue();
                    double lon = ((Number) endpoint.getSecond()).doubleValue();
                    if (!Double.isNaN(lat) && !Double.isNaN(lon)) {
                        return WeatherCities.nearestCity(lat, lon);
                    }
                }
                Object useResult2;
                try {
                    // The second service gives coordinates as one "lat,lon" string, so
                    // "55.75,37.62" yields 55.75 and 37.62; anything but exactly two parts counts
                    // as no answer, and a part that is not a number throws and is caught.
                    String info = WeatherCities.httpGet("https://ipinfo.io/json");
                    if (info != null) {
                        String loc = new JSONObject(info).optString("loc");
                        List parts = StringUtils.split(loc, new String[]{","});
                        if (parts.size() == 2) {
                            Double lat = new Double(Double.parseDouble((String) parts.get(0)));
                            Double lon = new Double(Double.parseDouble((String) parts.get(1)));
                            useResult2 = new Pair(lat, lon);
                        } else {
                            useResult2 = null;
                        }
                    } else {
                        useResult2 = null;
                    }
                } catch (Throwable e) {
                    useResult2 = new Failure(e);
                }
                Pair coords2 = (Pair) (useResult2 instanceof Failure ? null : useResult2);
                if (coords2 != null) {
                    return WeatherCities.nearestCity(((Number) coords2.getFirst()).doubleValue(), ((Number) coords2.getSecond()).doubleValue());
                }
                Object useResult3;
                try {
                    // Last fallback: no success flag is checked, only that both coordinates are
                    // real numbers.
                    String free = WeatherCities.httpGet("https://freeipapi.com/api/json");
                    if (free != null) {
                        JSONObject o = new JSONObject(free);
                        Double lat = new Double(o.optDouble("latitude", Double.NaN));
                        Double lon = new Double(o.optDouble("longitude", Double.NaN));
                        useResult3 = new Pair(lat, lon);
                    } else {
                        useResult3 = null;
                    }
                } catch (Throwable e) {
                    useResult3 = new Failure(e);
                }
                Pair coords = (Pair) (useResult3 instanceof Failure ? null : useResult3);
                if (coords != null) {
                    double lat = ((Number) coords.getFirst()).doubleValue();
                    double lon = ((Number) coords.getSecond()).doubleValue();
                    if (!Double.isNaN(lat) && !Double.isNaN(lon)) {
                        return WeatherCities.nearestCity(lat, lon);
                    }
                }
                // Null means none of the three services produced usable coordinates.
                return null;
            }
        }
    }
}
