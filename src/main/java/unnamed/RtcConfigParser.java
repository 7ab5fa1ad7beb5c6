package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * LiveKitConfig's companion (MiscPolicies tag 21 before R8 merged it): reads the RTC settings of a
 * homeserver's .well-known document.
 */
public final class RtcConfigParser {
    public final LiveKitConfig l(JSONObject wellKnown) {
        return parseRtcConfig(wellKnown);
    }

   public static LiveKitConfig parseRtcConfig(JSONObject wellKnown) {
      // A missing document still yields a config, with every URL null.
      if (wellKnown == null) {
         return new LiveKitConfig(null, null, null, CoroutineIntrinsics.d);
      } else {
         JSONObject homeserverObj = wellKnown.optJSONObject("m.homeserver");
         // optString returns "" for a missing key, so absent and blank values go through the same
         // check below.
         String homeserverBaseUrl = homeserverObj != null ? homeserverObj.optString("base_url") : null;
         if (homeserverBaseUrl != null && xx1.u(homeserverBaseUrl)) {
            homeserverBaseUrl = null;
         }

         String livekitServiceUrl = null;
         String livekitUrl = null;
         JSONArray fociArray = wellKnown.optJSONArray("org.matrix.msc4143.rtc_foci");
         if (fociArray != null) {
            int length = fociArray.length();

            // If several foci have type "livekit", the last one wins, and both URLs always come
            // from that same entry.
            for(int index = 0; index < length; ++index) {
               JSONObject focus = fociArray.optJSONObject(index);
               if (focus != null) {
                  String type = focus.optString("type");
                  if (jm0.a(type, "livekit")) {
                     String serviceUrl = focus.optString("livekit_service_url");
                     serviceUrl.getClass();
                     if (xx1.u(serviceUrl)) {
                        serviceUrl = null;
                     }

                     livekitServiceUrl = serviceUrl;
                     livekitUrl = focus.optString("livekit_url");
                     String value = livekitUrl;
                     if (xx1.u(livekitUrl)) {
                        value = null;
                     }
                     livekitUrl = value;
                  }
               }
            }
         }

         ArrayList iceUrls = new ArrayList();
         JSONObject turn = wellKnown.optJSONObject("m.turn");
         if (turn != null) {
            JSONArray uris = turn.optJSONArray("uris");
            if (uris != null) {
               int length = uris.length();

               // Entries set to null here are skipped; the rest keep their array order.
               for(int index = 0; index < length; ++index) {
                  String url = uris.optString(index);
                  url.getClass();
                  if (xx1.u(url)) {
                     url = null;
                  }

                  if (url != null) {
                     iceUrls.add(url);
                  }
               }
            }
         }

         // Argument order is base URL, livekit_url, then livekit_service_url.
         return new LiveKitConfig(homeserverBaseUrl, livekitUrl, livekitServiceUrl, iceUrls);
      }
   }
}
