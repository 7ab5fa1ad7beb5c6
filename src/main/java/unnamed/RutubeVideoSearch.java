/*
 * A coroutine body with two behaviours, chosen by the variant byte. Variant 0 moves a
 * LazyListState to item index minutes. Variant 1 searches Rutube for a Russian-titled video no
 * longer than minutes and resolves a playable stream URL for it. h is the entry point: it builds a
 * fresh instance through create, bound to the given receiver and continuation, and runs
 * invokeSuspend on that instance. The search uses blocking OkHttp calls on one shared client in
 * three stages: a keyword search, a play-options lookup and an HLS playlist fetch. A network or
 * parse failure skips only that search term or candidate, and the run ends with either a
 * FoundResult or an ErrorState.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.coroutines.Continuation;
import kotlin.text.MatchResult;
import kotlinx.coroutines.CoroutineScope;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Triple;

public final class RutubeVideoSearch extends CoroutineBase implements td0 {
    /**
     * Holds the LazyListState in variant 0, set by the first constructor. In variant 1 it stays
     * null until create stores the CoroutineScope receiver here.
     */
    public Object owner;
    /**
     * In variant 0 this is the list item index to snap to. In variant 1 it is the maximum video
     * length in minutes, where zero or less means no limit.
     */
    public final int minutes;
    /**
     * Set to 0 or 1 by whichever constructor ran. h, create and invokeSuspend all switch on it and
     * treat any value other than 0 as the search.
     */
    public final byte variant;

    /**
     * Variant 0 constructor; create calls it again to make a fresh copy that holds the same list
     * state and index.
     */
    public RutubeVideoSearch(LazyListState trimmer, int minutes, Continuation continuation) {
        super(2, continuation);
        this.variant = (byte) 0;
        this.owner = trimmer;
        this.minutes = minutes;
    }

    /**
     * Variant 1 constructor; owner is left unset here and is filled with the coroutine scope by
     * create.
     */
    public RutubeVideoSearch(int minutes, Continuation continuation) {
        super(2, continuation);
        this.variant = (byte) 1;
        this.minutes = minutes;
    }

    /**
     * Each call builds a new instance through create, so the receiver is bound for that run only,
     * and then runs its body straight away.
     */
    @Override
    public final Object h(Object receiver, Object continuation) {
        switch (this.variant) {
            // Variant 0 drops the body's return value and always answers Unit, while variant 1
            // passes on what invokeSuspend produced.
            case 0:
                ((RutubeVideoSearch) create((Continuation) continuation, (ScrollScope) receiver)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                return ((RutubeVideoSearch) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Builds the instance for one run. Only variant 1 uses the receiver; variant 0 copies this
     * instance's list state and index and ignores it.
     */
    @Override
    public final Continuation create(Continuation continuation, Object receiver) {
        switch (this.variant) {
            case 0:
                return new RutubeVideoSearch((LazyListState) this.owner, this.minutes, continuation);
            default:
                RutubeVideoSearch search = new RutubeVideoSearch(this.minutes, continuation);
                search.owner = receiver;
                return search;
        }
    }

    /**
     * Runs the chosen variant to completion without suspending, and every network call below
     * blocks the current thread.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.variant) {
                // Jumps the list straight to item index minutes with scroll offset 0.
                case 0:
                    io3.b(result);
                    ((LazyListState) this.owner).snapToItemIndexInternal$foundation(this.minutes, 0, true);
                    return Unit.INSTANCE;
                default:
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    int minutes = this.minutes;
                    io3.b(result);
                    // Makes a mutable copy of the seven fixed search terms so it can be shuffled
                    // in place.
                    List queries = CollectionUtils.toMutableList((Iterable) ListUtils.asList(new String[]{"смешное", "приколы", "короткое видео", "обзор", "интересное", "клип", "животные"}));
                    Collections.shuffle(queries);
                    // Four random terms per run vary the results and cap this stage at four
                    // requests.
                    List pickedQueries = CollectionUtils.take(queries, 4);
                    // Example: minutes 5 gives 300 seconds, while minutes 0 gives 0, which the
                    // filter below treats as no limit.
                    int maxDurationSeconds = minutes * 60;
                    ArrayList candidates = new ArrayList();
                    Iterator queryIterator = pickedQueries.iterator();
                    while (queryIterator.hasNext()) {
                        Object query = queryIterator.next();
                        StringBuilder sb = new StringBuilder("https://rutube.ru/api/search/video/?query=");
                        // The term is URL-encoded as UTF-8 so that Cyrillic letters and spaces
                        // survive in the query. This call sits outside the inner try blocks, so
                        // any exception it throws reaches the outer catch.
                        String encoded = URLEncoder.encode((String) query, "UTF-8");
                        sb.append(encoded);
                        sb.append("&limit=20");
                        String searchUrl = sb.toString();
                        Response response;
                        try {
                            OkHttpClient client = VoiceSearchHelper.requestConfig;
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(searchUrl);
                            requestBuilder.header("Accept", "application/json");
                            requestBuilder.header("User-Agent", "Mozilla/5.0 (Linux/Android 14)");
                            Request request = requestBuilder.build();
                            // execute is synchronous, and any failure here, such as no network,
                            // skips only this term.
                            response = client.newCall(request).execute();
                        } catch (Throwable e) {
                            continue;
                        }
                        String body;
                        try {
                            ResponseBody responseBody = response.body();
                            // A missing body is treated as empty text, which the JSON parse below
                            // rejects, so this term then adds no candidates.
                            body = responseBody != null ? responseBody.string() : null;
                        } catch (Throwable e) {
                            try {
                                // closeFinally receives the response and the read error, and
                                // anything it throws is ignored before the loop moves to the next
                                // term.
                                CloseUtils.closeFinally(response, e);
                            } catch (Throwable ignored) {
                            }
                            continue;
                        }
                        try {
                            if (body == null) {
                                body = "";
                            }
                            // The body has already been read into a string, so the response can be
                            // closed before parsing.
                            response.close();
                            // A body without a results array adds nothing. A parse error jumps to
                            // the catch below and ends this term, but candidates it has already
                            // added stay in the list.
                            JSONArray results = new JSONObject(body).optJSONArray("results");
                            if (results != null) {
                                int length = results.length();
                                for (int index = 0; index < length; index++) {
                                    JSONObject video = results.optJSONObject(index);
                                    // optBoolean gives false when a flag is absent, so only videos
                                    // explicitly marked live, paid, adult or hidden are dropped.
                                    if (video != null && !video.optBoolean("is_livestream") && !video.optBoolean("is_paid")
                                            && !video.optBoolean("is_adult") && !video.optBoolean("is_hidden")) {
                                        // A missing duration counts as 0 and so always passes the
                                        // length check.
                                        int duration = video.optInt("duration", 0);
                                        // Example: with a 300-second limit, a 300-second video
                                        // passes and a 301-second one is dropped.
                                        if (maxDurationSeconds <= 0 || duration <= maxDurationSeconds) {
                                            String id = video.optString("id");
                                            String title = video.optString("title");
                                            // Videos without an id are skipped because the id is
                                            // needed to build the play-options URL later.
                                            if (!StringUtils.isEmpty(id)) {
                                                // Count Cyrillic letters in the title
                                                int cyrillicCount = 0;
                                                for (int charIndex = 0; charIndex < title.length(); charIndex++) {
                                                    char ch = title.charAt(charIndex);
                                                    // The ranges cover the basic Russian alphabet in
                                                    // both capital and lower case, plus the letter Yo in
                                                    // both cases. Cyrillic letters outside these ranges
                                                    // are not counted.
                                                    if (('\u0430' <= ch && ch < '\u0450') || ('\u0410' <= ch && ch < '\u0430') || ch == '\u0451' || ch == '\u0401') {
                                                        cyrillicCount++;
                                                    }
                                                }
                                                // A title needs at least three such letters, so a
                                                // Russian title passes while a Latin-only title,
                                                // which counts 0, is dropped.
                                                if (cyrillicCount >= 3) {
                                                    if (StringUtils.isEmpty(title)) {
                                                        title = id;
                                                    }
                                                    // Each candidate keeps its title, id and hits value,
                                                    // with 0 when hits is missing.
                                                    candidates.add(new Triple(title, id, new Integer(video.optInt("hits", 0))));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // Reached when every term failed or every result was filtered out.
                    if (candidates.isEmpty()) {
                        return new ErrorState("Не удалось найти видео на Rutube. Попробуйте позже");
                    }
                    // Candidates are ordered by SortComparator variant 19, and only the first ten
                    // are kept; if there are fewer than ten, all of them are kept.
                    List topCandidates = CollectionUtils.take((Iterable) CollectionUtils.sortedWith(candidates, new SortComparator((byte) 19)), 10);
                    List shuffledCandidates = CollectionUtils.toMutableList((Iterable) topCandidates);
                    // Shuffling makes a random one of the kept candidates the first to be tried,
                    // and makes the later fallbacks random too.
                    Collections.shuffle(shuffledCandidates);
                    Iterator candidateIterator = shuffledCandidates.iterator();
                    while (candidateIterator.hasNext()) {
                        Triple candidate = (Triple) candidateIterator.next();
                        String title = (String) candidate.getFirst();
                        String id = (String) candidate.getSecond();
                        // Rutube's play-options endpoint returns JSON for this id that holds the
                        // balancer address.
                        String optionsUrl = "https://rutube.ru/api/play/options/" + id + "/?format=json";
                        String balancerUrl = null;
                        // Any failure inside this block breaks out with balancerUrl still null,
                        // and the candidate is then skipped below.
                        options:
                        {
                            Response optionsResponse;
                            try {
                                OkHttpClient client = VoiceSearchHelper.requestConfig;
                                Request.Builder requestBuilder = new Request.Builder();
                                requestBuilder.url(optionsUrl);
                                requestBuilder.header("Accept", "application/json");
                                requestBuilder.header("User-Agent", "Mozilla/5.0 (Linux/Android 14)");
                                Request request = requestBuilder.build();
                                optionsResponse = client.newCall(request).execute();
                            } catch (Throwable e) {
                                break options;
                            }
                            String optionsBody;
                            try {
                                ResponseBody responseBody = optionsResponse.body();
                                optionsBody = responseBody != null ? responseBody.string() : null;
                            } catch (Throwable e) {
                                try {
                                    CloseUtils.closeFinally(optionsResponse, e);
                                } catch (Throwable ignored) {
                                }
                                break options;
                            }
                            if (optionsBody == null) {
                                optionsBody = "";
                            }
                            try {
                                optionsResponse.close();
                                JSONObject videoBalancer = new JSONObject(optionsBody).optJSONObject("video_balancer");
                                // A missing video_balancer object, or a missing default entry,
                                // yields an empty URL, so the candidate is skipped.
                                String defaultUrl = videoBalancer != null ? videoBalancer.optString("default") : null;
                                balancerUrl = defaultUrl != null ? defaultUrl : "";
                            } catch (Throwable e) {
                                // A parse failure after the body was read also counts as no
                                // balancer.
                                balancerUrl = null;
                            }
                        }
                        // A null or empty URL means there is no usable stream, so the next
                        // shuffled candidate is tried.
                        if (balancerUrl == null) {
                            balancerUrl = "";
                        }
                        if (StringUtils.isEmpty(balancerUrl)) {
                            continue;
                        }
                        List radioStations = AlisaSettings.radioStations;
                        // The balancer URL itself is the fallback stream whenever the playlist
                        // step below fails or finds no usable variant, so any candidate that gets
                        // this far produces a result.
                        String streamUrl = balancerUrl;
                        // Pick the variant stream with the highest bandwidth from the HLS playlist
                        playlist:
                        {
                            Response playlistResponse;
                            try {
                                OkHttpClient client = VoiceSearchHelper.requestConfig;
                                Request.Builder requestBuilder = new Request.Builder();
                                requestBuilder.url(balancerUrl);
                                requestBuilder.header("User-Agent", "Mozilla/5.0 (Linux/Android 14)");
                                Request request = requestBuilder.build();
                                playlistResponse = client.newCall(request).execute();
                            } catch (Throwable e) {
                                // If the playlist fetch fails, the balancer URL is kept as the
                                // stream.
                                break playlist;
                            }
                            String playlistBody;
                            try {
                                ResponseBody responseBody = playlistResponse.body();
                                playlistBody = responseBody != null ? responseBody.string() : null;
                            } catch (Throwable e) {
                                try {
                                    CloseUtils.closeFinally(playlistResponse, e);
                                } catch (Throwable ignored) {
                                }
                                break playlist;
                            }
                            try {
                                if (playlistBody == null) {
                                    playlistBody = "";
                                }
                                playlistResponse.close();
                                // In the HLS master playlist, each stream-info tag line is
                                // followed on the next line by the URI of its variant.
                                List lines = StringUtils.lines(playlistBody);
                                int lineCount = lines.size();
                                // Starting at -1 lets a variant with no bandwidth, counted as 0,
                                // still win when nothing better appears. On a tie the earlier
                                // variant is kept, because the check is strictly greater.
                                int bestBandwidth = -1;
                                String bestVariant = "";
                                for (int index = 0; index < lineCount; index++) {
                                    String line = StringUtils.trim((String) lines.get(index)).toString();
                                    if (StringHelpers.startsWithOptionalCase(line, "#EXT-X-STREAM-INF", false)) {
                                        Pattern pattern = Pattern.compile("BANDWIDTH=(\\d+)");
                                        Matcher matcher = pattern.matcher(line);
                                        MatchResult match = RegexUtils.find(matcher, 0, line);
                                        String bandwidthText;
                                        Integer parsedBandwidth;
                                        int bandwidth;
                                        // Takes group 1 of the first BANDWIDTH match; no match, or
                                        // a number that cannot be parsed, gives 0.
                                        if (match != null && (bandwidthText = (String) ((List) match.getGroupValues()).get(1)) != null
                                                && (parsedBandwidth = StringHelpers.parseIntOrNull(bandwidthText)) != null) {
                                            bandwidth = parsedBandwidth;
                                        } else {
                                            bandwidth = 0;
                                        }
                                        // The trimmed next line is the candidate URI. After the
                                        // last line there is no next line, so the value is null
                                        // and becomes empty.
                                        String nextLine = (String) CollectionUtils.getOrNull(index + 1, lines);
                                        String variantUri = nextLine != null ? StringUtils.trim(nextLine).toString() : null;
                                        if (variantUri == null) {
                                            variantUri = "";
                                        }
                                        // Empty lines and lines starting with # are not URIs and
                                        // are rejected. Example: BANDWIDTH=800000 followed by
                                        // low.m3u8, then BANDWIDTH=2000000 followed by hi.m3u8,
                                        // leaves hi.m3u8 as the best variant.
                                        if (variantUri.length() > 0 && !StringHelpers.startsWithOptionalCase(variantUri, "#", false) && bandwidth > bestBandwidth) {
                                            bestBandwidth = bandwidth;
                                            bestVariant = variantUri;
                                        }
                                    }
                                }
                                // With no acceptable variant, the balancer URL stays as the
                                // stream.
                                if (bestVariant.length() != 0) {
                                    // A URI starting with http is treated as absolute and used as
                                    // it is.
                                    if (StringHelpers.startsWithOptionalCase(bestVariant, "http", false)) {
                                        streamUrl = bestVariant;
                                    } else {
                                        // A relative URI replaces the last path segment of the
                                        // balancer URL: a balancer ending in /a/master.m3u8 with
                                        // hi.m3u8 gives .../a/hi.m3u8. If the URL has no slash,
                                        // the whole balancer URL is used as the base.
                                        int lastSlash = StringUtils.lastIndexOf$default(balancerUrl, '/', 0, 6);
                                        String base = lastSlash == -1 ? balancerUrl : balancerUrl.substring(0, lastSlash);
                                        streamUrl = base + "/" + bestVariant;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        // Returns on the first candidate that has a balancer URL, so the later
                        // candidates are never requested.
                        return new FoundResult(title, streamUrl);
                    }
                    // Reached only when none of the kept candidates had a usable balancer URL.
                    return new ErrorState("Не удалось найти видео на Rutube. Попробуйте позже");
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including checked ones, without wrapping
            // it.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable be thrown without being declared. The
     * RuntimeException return type is never produced; it only lets callers write throw in front of
     * the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
