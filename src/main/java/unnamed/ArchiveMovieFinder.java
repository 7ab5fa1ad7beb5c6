/*
 * Runs as a coroutine body that picks a random movie from the Internet Archive and returns a Pair
 * of its title and a download URL, or null. invoke calls create, which copies the three captured
 * options into a fresh instance and stores the scope in result, and then runs invokeSuspend. That
 * method makes one advanced-search request for up to 40 movie identifiers with runtimes, shuffles
 * them, and drops those whose runtime is known and too long. It then fetches item metadata for at
 * most 8 candidates to choose a file. Both kinds of request use blocking OkHttp calls on the
 * current thread, and each network or JSON failure is caught and turned into a skip or an empty
 * result.
 */
package unnamed;

import kotlin.Result.Failure;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgressionIterator;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Pair;

/**
 * Function2 takes the scope and a continuation, which matches the arity of 2 passed to the base
 * class.
 */
public final class ArchiveMovieFinder extends CoroutineBase implements Function2 {
    /**
     * Set by create to the object passed in as the scope; invokeSuspend reads it back as a
     * CoroutineScope.
     */
    public Object result;
    /**
     * When true, the query gains a clause that accepts three spellings of the Russian language
     * field.
     */
    public final boolean $russianOnly;
    /**
     * When true, results are ordered by download count, highest first; otherwise no sort parameter
     * is sent.
     */
    public final boolean $sortByPopular;
    /**
     * Upper bound on duration in minutes. Zero or a negative value turns off both duration checks,
     * because each check compares only when the limit in seconds is above zero.
     */
    public final int $maxDurationMin;

    public ArchiveMovieFinder(boolean russianOnly, boolean sortByPopular, int maxDurationMin,
            Continuation continuation) {
        super(2, continuation);
        this.$russianOnly = russianOnly;
        this.$sortByPopular = sortByPopular;
        this.$maxDurationMin = maxDurationMin;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope coroutineScope2 = (CoroutineScope) obj;
        // Builds a new instance bound to the given continuation and starts it with Unit, so every
        // invocation runs with its own state.
        return ((ArchiveMovieFinder) create((Continuation) continuation, coroutineScope2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The captured options are copied so the new instance behaves exactly like this one.
        boolean sortByPopular = this.$sortByPopular;
        int maxDurationMin = this.$maxDurationMin;
        ArchiveMovieFinder archiveMovieFinder = new ArchiveMovieFinder(this.$russianOnly, sortByPopular,
                maxDurationMin, continuation);
        archiveMovieFinder.result = obj;
        return archiveMovieFinder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineScope scope = (CoroutineScope) this.result;
            ResultUtils.throwOnFailure(obj);
            ArrayList arrayList = new ArrayList();
            // Clauses are collected in a list and joined with AND, so with russianOnly the query
            // requires both the movie media type and a language match.
            arrayList.add("mediatype:(movies)");
            if (this.$russianOnly) {
                arrayList.add("(language:(Russian) OR language:(rus) OR language:(russian))");
            }
            String query = CollectionUtils.joinToString(arrayList, " AND ", null, null, null, 62);
            // The sort parameter is sent already percent-encoded, since only the query itself goes
            // through URLEncoder.
            String sort = this.$sortByPopular ? "&sort%5B%5D=downloads+desc" : "";
            // Asks only for the identifier and runtime fields, 40 rows from page 1, as JSON.
            String url = "https://archive.org/advancedsearch.php?q=" + URLEncoder.encode(query, "UTF-8")
                    + "&fl%5B%5D=identifier&fl%5B%5D=runtime&rows=40&page=1&output=json" + sort;
            Object success;
            try {
                // execute blocks until the response arrives, so this body must run on a thread
                // that is allowed to block.
                OkHttpClient client = VoiceSearchHelper.requestConfig;
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                Request request = requestBuilder.build();
                Response build = client.newCall(request).execute();
                String value;
                try {
                    ResponseBody responseBody = build.body();
                    if (responseBody != null) {
                        value = responseBody.string();
                    } else {
                        value = null;
                    }
                } catch (Throwable th) {
                    // If reading the body fails, the response is closed with the error attached
                    // and the error is rethrown, so it lands in the outer catch as a Failure.
                    CloseUtils.closeFinally(build, th);
                    throw th;
                }
                // A missing body becomes an empty string, which the JSONObject constructor
                // rejects, so the search ends as a Failure and then as an empty list.
                if (value == null) {
                    value = "";
                }
                build.close();
                // getJSONObject and getJSONArray throw when response or docs is missing, which
                // also turns the whole search into a Failure.
                JSONArray optJSONArray = new JSONObject(value).getJSONObject("response").getJSONArray("docs");
                IntRange j = RangesUtils.until(0, optJSONArray.length());
                ArrayList arrayList2 = new ArrayList(ListUtils.toList(j));
                success = arrayList2;
                Iterator it = j.iterator();
                while (((IntProgressionIterator) it).hasNext()) {
                    JSONObject jSONObject = optJSONArray.getJSONObject(((IntProgressionIterator) it).nextInt());
                    // A doc without an identifier throws here and discards every result of the
                    // search, not only this one.
                    String string = jSONObject.getString("identifier");
                    // optString yields an empty string for a missing runtime, which later counts
                    // as an unknown duration rather than a too-long one.
                    String optString = jSONObject.optString("runtime");
                    if (optString == null) {
                        optString = "";
                    }
                    arrayList2.add(new Pair(string, optString));
                }
            } catch (Throwable th2) {
                success = new Failure(th2);
            }
            // A Failure of any cause is handled as no results, so the method then returns null.
            List list = (List) (success instanceof Failure ? null : success);
            if (list == null) {
                list = CoroutineIntrinsics.EMPTY;
            }
            if (!list.isEmpty()) {
                // Limit in seconds; for example, 90 minutes gives 5400.
                int i2 = this.$maxDurationMin * 60;
                List mutableList = CollectionUtils.toMutableList((Iterable) list);
                // Shuffling a copy lets repeated calls pick different movies from the same 40
                // results.
                Collections.shuffle(mutableList);
                // Counts the metadata requests made, including those whose candidate is later
                // rejected.
                int i3 = 0;
                for (Iterator it2 = mutableList.iterator(); it2.hasNext(); it2 = it2) {
                    Pair apiEndpoint = (Pair) it2.next();
                    String value4 = (String) apiEndpoint.getFirst();
                    String runtime2 = (String) apiEndpoint.getSecond();
                    List list2 = AssistantSettings.radioStations;
                    // Runtime given as one to three numeric parts is converted to seconds
                    Integer success2;
                    // A blank runtime leaves the duration unknown, and an unknown duration passes
                    // this filter.
                    if (!StringUtils.isBlank(runtime2)) {
                        Iterable i4 = (Iterable) StringUtils.split(runtime2, new char[]{});
                        ArrayList arrayList3 = new ArrayList();
                        Iterator it3 = i4.iterator();
                        while (it3.hasNext()) {
                            Integer number = StringHelpers.parseIntOrNull(StringUtils.trim((String) it3.next()).toString());
                            if (number != null) {
                                arrayList3.add(number);
                            }
                        }
                        // The duration is unknown when no part parses or any part fails to parse,
                        // because the count of numbers must equal the count of parts; for example,
                        // parts 1 and x give one number for two parts.
                        if (arrayList3.isEmpty() || arrayList3.size() != StringUtils.split(runtime2, new char[]{}).size()) {
                            success2 = null;
                        } else {
                            int size = arrayList3.size();
                            if (size == 1) {
                                // A single number is taken as seconds, the same unit as the limit.
                                success2 = (Integer) arrayList3.get(0);
                            } else if (size == 2) {
                                // Two numbers are minutes and seconds: 1 and 30 give 90.
                                success2 = Integer.valueOf((((Number) arrayList3.get(1)).intValue()
                                        + (((Number) arrayList3.get(0)).intValue() * 60)));
                            } else if (size != 3) {
                                // Four or more parts leave the duration unknown.
                                success2 = null;
                            } else {
                                // Three numbers are hours, minutes and seconds: 1, 30 and 0 give
                                // 5400.
                                success2 = Integer.valueOf(
                                        (((Number) arrayList3.get(2)).intValue() +  ((((Number) arrayList3.get(0)).intValue() * 3600 + (((Number) arrayList3.get(1)).intValue() * 60)))));
                            }
                        }
                    } else {
                        success2 = null;
                    }
                    // Skips the candidate without any request only when its duration is known and
                    // a limit is set and exceeded. For example, 6300 seconds against 5400 is
                    // skipped, while an unknown duration goes on to the metadata fetch.
                    if (success2 != null && i2 > 0 && success2.intValue() > i2) {
                        continue;
                    } else {
                        // At most 8 metadata requests are made per run; the ninth candidate to
                        // reach this point ends the search with null, even if untried items
                        // remain.
                        if (i3 >= 8) {
                            return null;
                        }
                        i3++;
                        Object result;
                        try {
                            OkHttpClient client = VoiceSearchHelper.requestConfig;
                            Request.Builder requestBuilder = new Request.Builder();
                            // The identifier is appended to the metadata path exactly as the
                            // search returned it.
                            requestBuilder.url("https://archive.org/metadata/" + value4);
                            Request request = requestBuilder.build();
                            Response webSocketTiming22 = client.newCall(request).execute();
                            String value3;
                            try {
                                ResponseBody responseBody2 = webSocketTiming22.body();
                                if (responseBody2 != null) {
                                    value3 = responseBody2.string();
                                } else {
                                    value3 = null;
                                }
                            } catch (Throwable th) {
                                CloseUtils.closeFinally(webSocketTiming22, th);
                                throw th;
                            }
                            if (value3 == null) {
                                value3 = "";
                            }
                            webSocketTiming22.close();
                            result = value3;
                        } catch (Throwable th3) {
                            // A failed request is handled like a missing body: the candidate is
                            // skipped but still counts toward the 8.
                            result = new Failure(th3);
                        }
                        boolean z = result instanceof Failure;
                        Object obj3 = result;
                        if (z) {
                            obj3 = null;
                        }
                        String str = (String) obj3;
                        if (str != null) {
                            Object value2;
                            try {
                                // Metadata that does not parse as a JSON object is also skipped.
                                value2 = new JSONObject(str);
                            } catch (Throwable th4) {
                                value2 = new Failure(th4);
                            }
                            Object obj4 = value2 instanceof Failure ? null : value2;
                            JSONObject jSONObject2 = (JSONObject) obj4;
                            if (jSONObject2 != null) {
                                // The title comes from metadata.title and falls back to the
                                // identifier when the metadata object or its title is missing or
                                // blank.
                                JSONObject optJSONObject = jSONObject2.optJSONObject("metadata");
                                String title = optJSONObject != null ? optJSONObject.optString("title") : null;
                                if (title == null) {
                                    title = "";
                                }
                                if (StringUtils.isBlank(title)) {
                                    title = value4;
                                }
                                // Items without a files array are skipped.
                                JSONArray optJSONArray2 = jSONObject2.optJSONArray("files");
                                if (optJSONArray2 != null) {
                                    IntRange j2 = RangesUtils.until(0, optJSONArray2.length());
                                    ArrayList arrayList4 = new ArrayList(ListUtils.toList(j2));
                                    Iterator it4 = j2.iterator();
                                    while (true) {
                                        IntProgressionIterator rangeIterator = (IntProgressionIterator) it4;
                                        if (!rangeIterator.hasNext()) {
                                            break;
                                        }
                                        arrayList4.add(optJSONArray2.getJSONObject(rangeIterator.nextInt()));
                                    }
                                    ArrayList arrayList5 = new ArrayList();
                                    Iterator it5 = arrayList4.iterator();
                                    while (it5.hasNext()) {
                                        Object next0 = it5.next();
                                        String optString2 = ((JSONObject) next0).optString("name");
                                        // Keeps only files whose name passes at least one of two
                                        // case-insensitive suffix checks.
                                        if (!StringHelpers.endsWithOptionalCase(optString2, "", true)
                                                && !StringHelpers.endsWithOptionalCase(optString2, "", true)) {
                                            continue;
                                        }
                                        arrayList5.add(next0);
                                    }
                                    // Prefer files whose names contain none of the excluded markers
                                    List listOf = ListUtils.listOf(new String[]{"", "", "", "", "", ""});
                                    ArrayList arrayList6 = new ArrayList();
                                    Iterator it6 = arrayList5.iterator();
                                    while (it6.hasNext()) {
                                        Object next = it6.next();
                                        String optString3 = ((JSONObject) next).optString("name");
                                        Locale locale = Locale.ROOT;
                                        // Names are lowercased with the root locale, so matching
                                        // does not vary with the device language.
                                        String lowerCase = CaseUtils.toLowerCase(locale, optString3, locale);
                                        Iterable iterable = listOf;
                                        boolean matched = false;
                                        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                                            Iterator it7 = iterable.iterator();
                                            while (it7.hasNext()) {
                                                if (StringUtils.contains(lowerCase, (String) it7.next(), false)) {
                                                    matched = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!matched) {
                                            arrayList6.add(next);
                                        }
                                    }
                                    // This narrowing, like the next one, is applied only when it
                                    // leaves at least one file; otherwise the earlier list is
                                    // kept.
                                    if (!arrayList6.isEmpty()) {
                                        arrayList5 = arrayList6;
                                    }
                                    // Prefer files at the top level of the item
                                    ArrayList arrayList7 = new ArrayList();
                                    Iterator it8 = arrayList5.iterator();
                                    while (it8.hasNext()) {
                                        Object next2 = it8.next();
                                        String name = ((JSONObject) next2).optString("name");
                                        // A slash in the name means the file lies in a subfolder.
                                        if (!StringUtils.contains(name, '/')) {
                                            arrayList7.add(next2);
                                        }
                                    }
                                    if (!arrayList7.isEmpty()) {
                                        arrayList5 = arrayList7;
                                    }
                                    // Pick the largest remaining file
                                    Iterator it9 = arrayList5.iterator();
                                    Object obj2;
                                    if (!it9.hasNext()) {
                                        obj2 = null;
                                    } else {
                                        Object next3 = it9.next();
                                        if (!it9.hasNext()) {
                                            // A single remaining file is chosen without parsing
                                            // its size.
                                            obj2 = next3;
                                        } else {
                                            JSONObject jSONObject3 = (JSONObject) next3;
                                            String optString4 = jSONObject3.optString("size");
                                            Long parseLongOrNull = StringHelpers.parseLongOrNull(optString4);
                                            // A missing or unparsable size counts as 0.
                                            long longValue = parseLongOrNull != null ? parseLongOrNull
                                                    .longValue() : 0L;
                                            Object obj5 = next3;
                                            do {
                                                Object next4 = it9.next();
                                                JSONObject jSONObject4 = (JSONObject) next4;
                                                String optString5 = jSONObject4.optString("size");
                                                Long parseLongOrNull2 = StringHelpers.parseLongOrNull(optString5);
                                                long longValue2 = parseLongOrNull2 != null ? parseLongOrNull2
                                                        .longValue() : 0L;
                                                // Only a strictly greater size replaces the current
                                                // pick, so on equal sizes the earlier file wins;
                                                // sizes 700, blank and 900 pick the 900 file.
                                                if (longValue < longValue2) {
                                                    obj5 = next4;
                                                    longValue = longValue2;
                                                }
                                            } while (it9.hasNext());
                                            obj2 = obj5;
                                        }
                                    }
                                    JSONObject jSONObject5 = (JSONObject) obj2;
                                    // No file left after the suffix check means this candidate is
                                    // skipped.
                                    if (jSONObject5 != null) {
                                        String optString6 = jSONObject5.optString("name");
                                        // A blank name cannot form a download path, so the
                                        // candidate is skipped.
                                        if (optString6 != null
                                                && !StringUtils.isBlank(optString6)) {
                                            String optString7 = jSONObject5.optString("length");
                                            Double valueOf;
                                            try {
                                                // length is read as decimal seconds and truncated,
                                                // so 5423.7 becomes 5423; a non-decimal or absent
                                                // value gives no length.
                                                if (BaseStringHelpers.isDecimal(optString7)) {
                                                    valueOf = Double.valueOf(Double.parseDouble(optString7));
                                                } else {
                                                    valueOf = null;
                                                }
                                            } catch (NumberFormatException unused3) {
                                                valueOf = null;
                                            }
                                            Integer num = valueOf != null ? Integer.valueOf(valueOf.intValue())
                                                    : null;
                                            // A second duration check uses the file's own length,
                                            // so it applies even to items whose search runtime was
                                            // unknown. A rejected file ends this candidate rather
                                            // than trying another file.
                                            if (i2 > 0 && num != null && num.intValue() > i2) {
                                                continue;
                                            }
                                            // Splits the file path on slashes, maps each segment
                                            // with MatchMapper and rejoins them with slashes, so
                                            // the folder separators survive.
                                            String joinToString = CollectionUtils
                                                    .joinToString(
                                                            (Iterable) StringUtils
                                                                    .split(optString6, new String[]{"/"}),
                                                            "/", null, null, new MatchMapper((byte) 19),
                                                            30);
                                            // The first accepted file wins: returns the title and
                                            // a download URL built from the identifier and the
                                            // mapped file path.
                                            return new Pair(title,
                                                    "https://archive.org/download/" + value4 + "/" + joinToString);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when the list is empty or every candidate was rejected before the fetch
            // limit.
            return null;
        } catch (Throwable undeclared) {
            // Anything thrown outside the inner catches is rethrown unchanged, without wrapping.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass through a method that declares none;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
