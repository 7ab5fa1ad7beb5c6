/*
 * Gathers unrelated helpers in one class, with the kind byte choosing how shared methods such as
 * areEqual and toString behave. Static fields hold constants built from -1, 0 and 1, plus one
 * instance per policy kind. The static methods percent-encode, percent-decode and split URL query
 * text, sharing isPercentEncodedAt and TimeUtils.n for hex checks. Other members build a Typeface,
 * walk a tree of Session nodes with an explicit stack, pack a float into a long and pair converter
 * classes with a config.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import android.graphics.Typeface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import androidx.compose.ui.text.font.FontWeight;

public final class MiscPolicies implements CoroutineContext.Key, uq0, Comparator2, r52, i51, sv, e61 {
   public static MiscPolicies instance;
   public static final xg topStart;
   public static final xg topCenter;
   public static final xg topEnd;
   public static final xg centerStart;
   public static final xg center;
   public static final xg centerEnd;
   public static final xg bottomStart;
   public static final xg bottomCenter;
   public static final xg bottomEnd;
   public static final wg startHorizontal;
   public static final wg centerHorizontal;
   public static final vg topVertical;
   public static final vg centerVertical;
   public static final vg bottomVertical;
   public static final MiscPolicies policyTwo;
   public static final MiscPolicies policyThree;
   public static final TimeInfo unspecifiedSize;
   public static final MiscPolicies policyFive;
   public static final MiscPolicies NEVER_EQUAL;
   public static final MiscPolicies policySeven;
   public static final MiscPolicies policyEight;
   public static final MiscPolicies STRUCTURAL_EQUALITY;
   public static final MiscPolicies policyTen;
   public static final MiscPolicies policyEleven;
   public static final MiscPolicies policyTwelve;
   /**
    * kind selects behaviour: 6 makes areEqual always false, and 6, 9, 26 and 28 get fixed toString
    * text.
    */
   public final byte kind;

   static {
      // The first coordinate follows the horizontal word of each name and the second follows the
      // vertical word: -1 for start or top, 0 for center, 1 for end or bottom.
      topStart = new xg(-1.0F, -1.0F);
      topCenter = new xg(0.0F, -1.0F);
      topEnd = new xg(1.0F, -1.0F);
      centerStart = new xg(-1.0F, 0.0F);
      center = new xg(0.0F, 0.0F);
      centerEnd = new xg(1.0F, 0.0F);
      bottomStart = new xg(-1.0F, 1.0F);
      bottomCenter = new xg(0.0F, 1.0F);
      bottomEnd = new xg(1.0F, 1.0F);
      // Single-axis constants reuse the same scale: -1 for start or top, 0 for center, 1 for
      // bottom.
      startHorizontal = new wg(-1.0F);
      centerHorizontal = new wg(0.0F);
      topVertical = new vg(-1.0F);
      centerVertical = new vg(0.0F);
      bottomVertical = new vg(1.0F);
      policyTwo = new MiscPolicies((byte)2);
      policyThree = new MiscPolicies((byte)3);
      // All four components are NaN, so every ordinary comparison against them is false and checks
      // must use Float.isNaN.
      unspecifiedSize = new TimeInfo(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
      policyFive = new MiscPolicies((byte)5);
      // Kind 6 is the only kind for which areEqual returns false without comparing.
      NEVER_EQUAL = new MiscPolicies((byte)6);
      policySeven = new MiscPolicies((byte)7);
      policyEight = new MiscPolicies((byte)8);
      // Kind 9 compares through jm0.a like every kind other than 6; in the shown members only
      // toString sets it apart.
      STRUCTURAL_EQUALITY = new MiscPolicies((byte)9);
      policyTen = new MiscPolicies((byte)10);
      policyEleven = new MiscPolicies((byte)11);
      policyTwelve = new MiscPolicies((byte)12);
   }

   public MiscPolicies() {
      super();
      // The no-argument constructor uses kind 15, which gets no special case in areEqual or
      // toString.
      this.kind = 15;
      new bw0(16);
      long[] emptyLongs = qn1.a;
      new c41();
   }

   public MiscPolicies(byte policy) {
      super();
      this.kind = policy;
   }

   /** Creates the shared instance on the first call. */
   public static synchronized void getInstance() {
      // Because the method is synchronized, two threads cannot both see null and each create an
      // instance; callers read the result from instance, since the method returns nothing.
      if (instance == null) {
         instance = new MiscPolicies((byte)0);
      }

   }

   /**
    * Percent-encodes the code points of [fromIndex, toIndex) that are control characters, contained in
    * encodeSet, non-ASCII when that is not allowed, or a '%' or '+' that has to be escaped.
    * A set bit in flags selects the default for the matching argument or option.
    */
   public static String percentEncode(
      String text,
      int fromIndex,
      int toIndex,
      String encodeSet,
      int flags
   ) {
      // Bits 0x1 and 0x2 replace the passed bounds with the whole string, so those arguments are
      // ignored when the bits are set.
      if ((flags & 0x1) != 0) {
         fromIndex = 0;
      }

      if ((flags & 0x2) != 0) {
         toIndex = text.length();
      }

      // Each of these options is on when its bit is clear: flags 0 turns all four on, while flags
      // 8 leaves alreadyEncoded false.
      boolean alreadyEncoded = (flags & 8) == 0;
      boolean strict = (flags & 0x10) == 0;
      boolean plusIsSpace = (flags & 0x20) == 0;
      boolean unicodeAllowed = (flags & 0x40) == 0;
      // The first pass only scans; if every code point may stay as it is, the loop ends and the
      // plain substring is returned without building anything.
      int index = fromIndex;

      while(index < toIndex) {
         int cp = Character.codePointAt(text, index);
         // A '%' may stay only when alreadyEncoded is on and either strict is off or a valid %XX
         // starts here; with both on, '%2F' stays and '%zz' is escaped. A '+' always leaves the
         // fast path when plusIsSpace is on.
         if (
            cp >= 32
               && cp != 127
               && (cp < 128 || unicodeAllowed)
               && !xx1.o(encodeSet, (char)cp)
               && (cp != 37 || alreadyEncoded && (!strict || isPercentEncodedAt(index, text, toIndex)))
               && (cp != 43 || !plusIsSpace)
         ) {
            index += Character.charCount(cp);
         } else {
            vi result = new vi();
            // Code points in [fromIndex, index) all passed the check, so they go to result.A as
            // one range and the slow loop resumes at index.
            result.A(fromIndex, text, index);
            vi utf8Buffer = null;

            while(index < toIndex) {
               cp = Character.codePointAt(text, index);
               // With alreadyEncoded on, tab, line feed, form feed and carriage return reach no
               // branch and are dropped; only index moves past them.
               if (!alreadyEncoded || cp != 9 && cp != 10 && cp != 12 && cp != 13) {
                  if (cp == 43 && plusIsSpace) {
                     // With plusIsSpace on, '+' is written as '+' when alreadyEncoded is on and as
                     // '%2B' otherwise.
                     result.B(alreadyEncoded ? "+" : "%2B");
                  } else if (cp >= 32
                     && cp != 127
                     && (cp < 128 || unicodeAllowed)
                     && !xx1.o(encodeSet, (char)cp)
                     && (cp != 37 || alreadyEncoded && (!strict || isPercentEncodedAt(index, text, toIndex)))) {
                     result.C(cp);
                  } else {
                     // The second buffer is created only when the first code point that needs
                     // escaping appears, and is reused for later ones.
                     if (utf8Buffer == null) {
                        utf8Buffer = new vi();
                     }

                     utf8Buffer.C(cp);

                     // Each byte drained from utf8Buffer becomes '%' followed by two entries of
                     // hexDigits, high nibble first. The & 15 undoes sign extension: byte 0xC3 is
                     // -61, -61 >> 4 is -4, and -4 & 15 is 12, while -61 & 15 is 3.
                     while(!utf8Buffer.b()) {
                        byte b = utf8Buffer.h();
                        result.x(37);
                        char[] hexDigits = mi0.j;
                        result.x(hexDigits[b >> 4 & 15]);
                        result.x(hexDigits[b & 15]);
                     }
                  }
               }

               // Advancing by charCount keeps a surrogate pair together as one code point.
               index += Character.charCount(cp);
            }

            return result.p(result.e, ul.a);
         }
      }

      return text.substring(fromIndex, toIndex);
   }

   public static Typeface createTypeface(String familyName, FontWeight fontWeight, int style) {
      // Plain style, a weight equal to gb0.f and no family name reuse Typeface.DEFAULT without
      // creating anything.
      if (style == 0
         && jm0.a(fontWeight, gb0.f)
         && (familyName == null || familyName.length() == 0)) {
         return Typeface.DEFAULT;
      }
      // A named family is first created at NORMAL; the three-argument Typeface.create then applies
      // fontWeight.d as the numeric weight and treats only style 1 as italic.
      Typeface base = (familyName == null) ? Typeface.DEFAULT : Typeface.create(familyName, Typeface.NORMAL);
      return Typeface.create(base, fontWeight.d, style == 1);
   }

   @Override
   public final boolean drainNodes(Session node) {
      // Walks a node and the matching children below it without recursion; the only exit returns
      // false, once the next node to visit is null.
      PendingQueue stack = null;

      while(true) {
         // count restarts for each node and counts only children whose f has bit 16 set, reached
         // from s and followed through i.
         int count = 0;
         if (node == null) {
            return false;
         }

         // A ze1 node gets u0 and its children are not examined; the walk moves on to whatever
         // FocusModifierUtils.c(stack) yields.
         if (node instanceof ze1) {
            ((ze1)node).u0();
         } else if ((node.f & 16) != 0 && node instanceof ViewBase) {
            for(Session child = ((ViewBase)node).s; child != null; child = child.i) {
               if ((child.f & 16) != 0) {
                  // The first match is held in node instead of being pushed. Example: children A
                  // and C match and B does not; A becomes node, then at C the count reaches 2, so
                  // A is pushed, node is cleared and C is pushed.
                  if (++count == 1) {
                     node = child;
                  } else {
                     // The stack is allocated lazily with room for 16, only once some node has two
                     // or more matching children.
                     if (stack == null) {
                        stack = new PendingQueue(new Session[16]);
                     }

                     if (node != null) {
                        stack.b(node);
                        node = null;
                     }

                     stack.b(child);
                  }
               }
            }

            // A single matching child is visited directly without using the stack.
            if (count == 1) {
               continue;
            }
         }

         // Reached for zero matches, several matches or a ze1 node; FocusModifierUtils.c(stack)
         // supplies the next node, and a null result ends the walk.
         node = FocusModifierUtils.c(stack);
      }
   }

   @Override
   public final boolean areEqual(Object first, Object second) {
      // Kind 6 never reports equality, even for the same object; every other kind defers to jm0.a.
      switch (this.kind) {
         case 6:
            return false;
         default:
            return jm0.a(first, second);
      }
   }

   @Override
   public final void reset() {
   }

   @Override
   public final Object apply(Object value) {
      return (byte[]) value;
   }

   @Override
   public final void cancel() {
   }

   /**
    * Each call passes a class literal and the static a instance of a paired class to config.a, one
    * pair per registered type; the pairings are fixed here.
    */
   public final void registerConverters(d60 config) {
      config.a(wi3.class, s23.a);
      config.a(oo3.class, oa3.a);
      config.a(aj3.class, w23.a);
      config.a(nj3.class, e33.a);
      config.a(dj3.class, a33.a);
      config.a(gj3.class, i33.a);
      config.a(te3.class, c03.a);
      config.a(pe3.class, yz2.a);
      config.a(nh3.class, q13.a);
      config.a(yn3.class, i93.a);
      config.a(le3.class, uz2.a);
      config.a(ie3.class, qz2.a);
      config.a(xk3.class, d53.a);
      config.a(jq3.class, b13.a);
      config.a(bh3.class, i13.a);
      config.a(ng3.class, x03.a);
      config.a(dl3.class, h53.a);
      config.a(sn3.class, w83.a);
      config.a(vn3.class, a93.a);
      config.a(pn3.class, s83.a);
      config.a(zj3.class, j43.a);
      config.a(gq3.class, ex2.a);
      config.a(dk3.class, n43.a);
      config.a(gl3.class, l53.a);
      config.a(ol3.class, w53.a);
      config.a(ll3.class, t53.a);
      config.a(il3.class, p53.a);
      config.a(dm3.class, p63.a);
      config.a(gm3.class, t63.a);
      config.a(nm3.class, a73.a);
      config.a(jm3.class, w63.a);
      config.a(wj3.class, c43.a);
      config.a(qm3.class, d73.a);
      config.a(tm3.class, g73.a);
      config.a(wm3.class, k73.a);
      config.a(zm3.class, o73.a);
      config.a(mn3.class, k83.a);
      config.a(kn3.class, o83.a);
      config.a(am3.class, a63.a);
      config.a(ai3.class, k23.a);
      config.a(ul3.class, h63.a);
      config.a(rl3.class, d63.a);
      config.a(xl3.class, l63.a);
      config.a(xn3.class, e93.a);
      config.a(yo3.class, eb3.a);
      config.a(rc3.class, yx2.a);
      config.a(jc3.class, qx2.a);
      config.a(fc3.class, mx2.a);
      config.a(nc3.class, ux2.a);
      config.a(zc3.class, gy2.a);
      config.a(vc3.class, cy2.a);
      config.a(dd3.class, ky2.a);
      config.a(hd3.class, oy2.a);
      config.a(ld3.class, sy2.a);
      config.a(pd3.class, wy2.a);
      config.a(td3.class, az2.a);
      config.a(ms2.class, ow2.a);
      config.a(us2.class, ww2.a);
      config.a(qs2.class, sw2.a);
      config.a(th3.class, c23.a);
      config.a(xe3.class, h03.a);
      config.a(to2.class, ct2.a);
      config.a(po2.class, gt2.a);
      config.a(hf3.class, p03.a);
      config.a(bp2.class, kt2.a);
      config.a(xo2.class, ot2.a);
      config.a(lq2.class, iu2.a);
      config.a(eq2.class, mu2.a);
      config.a(jp2.class, st2.a);
      config.a(fp2.class, wt2.a);
      config.a(tq2.class, qu2.a);
      config.a(pq2.class, uu2.a);
      config.a(br2.class, yu2.a);
      config.a(xq2.class, cv2.a);
      config.a(is2.class, gw2.a);
      config.a(es2.class, kw2.a);
      config.a(jr2.class, gv2.a);
      config.a(fr2.class, kv2.a);
      config.a(rr2.class, ov2.a);
      config.a(nr2.class, sv2.a);
      config.a(wp3.class, u93.a);
      config.a(ep3.class, l03.a);
      config.a(op3.class, y33.a);
      config.a(mp3.class, u33.a);
      config.a(ip3.class, f13.a);
      config.a(vp3.class, q93.a);
      config.a(rp3.class, m93.a);
      config.a(vr1.class, y93.a);
      config.a(jp3.class, u13.a);
      config.a(dq3.class, mb3.a);
      config.a(cq3.class, qb3.a);
      config.a(zp3.class, ib3.a);
      config.a(bo3.class, ca3.a);
      config.a(qh3.class, y13.a);
      config.a(di3.class, o23.a);
      config.a(ac3.class, ix2.a);
      config.a(fh3.class, m13.a);
      config.a(xh3.class, g23.a);
      config.a(lf3.class, t03.a);
      config.a(sj3.class, q33.a);
      config.a(qj3.class, m33.a);
      config.a(lo2.class, ys2.a);
      config.a(ro3.class, sa3.a);
      config.a(vo3.class, ab3.a);
      config.a(uo3.class, wa3.a);
      config.a(fl.class, ax2.a);
      config.a(fe3.class, mz2.a);
      config.a(be3.class, iz2.a);
      config.a(xd3.class, ez2.a);
      config.a(hk3.class, r43.a);
      config.a(ok3.class, z43.a);
      config.a(lk3.class, v43.a);
      config.a(rp2.class, au2.a);
      config.a(np2.class, eu2.a);
      config.a(cn3.class, s73.a);
      config.a(jn3.class, g83.a);
      config.a(fn3.class, w73.a);
      config.a(hn3.class, a83.a);
      config.a(zr2.class, wv2.a);
      config.a(vr2.class, aw2.a);
      config.a(ho3.class, ka3.a);
      config.a(eo3.class, ga3.a);
   }

   @Override
   public final boolean isEnabled(hp0 target) {
      return true;
   }

   @Override
   public final long combineHash(long first, long second) {
      float scale = t93.a(first, second);
      // The same float bits fill both halves: 1.0f has bits 0x3F800000, giving 0x3F8000003F800000.
      // The mask keeps a negative bit pattern from sign-extending into the upper half; & binds
      // tighter than |, so the mask applies before the OR.
      return (long)Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 4294967295L;
   }

   @Override
   public final int getPoolSize() {
      return 16;
   }

   @Override
   public final void writeTo(hp0 target, long position, vg0 result, int type, boolean flag) {
      target.A(position, result, type, flag);
   }

   @Override
   public final String toString() {
      switch(this.kind) {
         case 6:
            return "NeverEqualPolicy";
         case 9:
            return "StructuralEqualityPolicy";
         // Kind 26 prints the hash in base 16, then the simple name of na2 in angle brackets; hash
         // 255 gives "CreationExtras.Key@ff" followed by that bracketed name, and a negative hash
         // keeps its minus sign.
         case 26:
            int hash = this.hashCode();
            m43.a(16);
            String hex = Integer.toString(hash, 16);
            return vw1.o("CreationExtras.Key@", hex, "<", ti1.a(na2.class).getSimpleName(), ">");
         case 28:
            return "ReusedSlotId";
         default:
            return super.toString();
      }
   }

   /**
    * Splits an encoded query string into alternating names and values, keeping their order.
    * A name without '=' is followed by null.
    */
   public static ArrayList parseQuery(String query) {
      ArrayList parameters = new ArrayList();
      int current = 0;

      // Using <= lets the loop run once past the last '&': an empty query yields "" then null, and
      // "a=1&" yields a, 1, then an empty name with null.
      while(current <= query.length()) {
         int amp = xx1.r(query, '&', current, 4);
         // A -1 from xx1.r is taken to mean no further '&', so the last pair runs to the end of
         // the string.
         if (amp == -1) {
            amp = query.length();
         }

         int eq = xx1.r(query, '=', current, 4);
         String key;
         // An '=' after amp belongs to a later pair, so "a&b=2" gives a with null, then b with 2.
         // Names and values are returned still encoded.
         if (eq == -1 || eq > amp) {
            key = query.substring(current, amp);
            parameters.add(key);
            parameters.add(null);
         } else {
            key = query.substring(current, eq);
            parameters.add(key);
            parameters.add(query.substring(eq + 1, amp));
         }

         current = amp + 1;
      }

      return parameters;
   }

   /**
    * Returns true if text holds a '%' followed by two hex digits at index, all before end.
    */
   public static boolean isPercentEncodedAt(int index, String text, int end) {
      // index + 2 < end requires both digits to lie before end: "%2F" at index 0 passes with end 3
      // but not with end 2. TimeUtils.n is treated as giving -1 for a character that is not a hex
      // digit.
      return index + 2 < end && text.charAt(index) == '%' && TimeUtils.n(text.charAt(index + 1)) != -1
         ? TimeUtils.n(text.charAt(index + 2)) != -1
         : false;
   }

   /**
    * Decodes percent escapes in [startIndex, endIndex), and '+' as a space unless bit 4 of flags is set.
    * A set bit in flags selects the default for the matching argument or option.
    */
   public static String percentDecode(
      int startIndex,
      int endIndex,
      int flags,
      String encodedComponent
   ) {
      if ((flags & 0x1) != 0) {
         startIndex = 0;
      }

      if ((flags & 0x2) != 0) {
         endIndex = encodedComponent.length();
      }

      // With bit 4 clear, '+' decodes to a space; with it set, '+' is kept as is.
      boolean unescapePlus = false;
      if ((flags & 4) == 0) {
         unescapePlus = true;
      }

      int index = startIndex;

      // The first pass looks for '%' or a decodable '+'; if there is none, the range is returned
      // unchanged and no builder is created.
      while(index < endIndex) {
         char c = encodedComponent.charAt(index);
         if (c == '%' || (c == '+' && unescapePlus == true)) {
            vi result = new vi();
            // Everything before index needed no decoding, so it goes in as one range.
            result.A(startIndex, encodedComponent, index);

            while(index < endIndex) {
               int cp = Character.codePointAt(encodedComponent, index);
               // An escape needs two hex digits strictly before endIndex; "%41" gives (4 << 4) + 1
               // = 65, and index skips all three characters.
               if (cp == 37 && index + 2 < endIndex) {
                  int hi = TimeUtils.n(encodedComponent.charAt(index + 1));
                  int lo = TimeUtils.n(encodedComponent.charAt(index + 2));
                  if (hi != -1 && lo != -1) {
                     int decoded = (hi << 4) + lo;
                     result.x(decoded);
                     index += Character.charCount(cp) + 2;
                  } else {
                     // A '%' not followed by two hex digits, as in "%G1", is kept literally and
                     // decoding resumes right after it.
                     result.C(cp);
                     index += Character.charCount(cp);
                  }
               } else if (cp == 43 && unescapePlus == true) {
                  // '+' is written as 32, the space character.
                  result.x(32);
                  ++index;
               } else {
                  result.C(cp);
                  index += Character.charCount(cp);
               }
            }

            return result.p(result.e, ul.a);
         }

         ++index;
      }

      return encodedComponent.subSequence(startIndex, endIndex).toString();
   }
}
