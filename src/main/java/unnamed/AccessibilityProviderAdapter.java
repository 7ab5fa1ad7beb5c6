/*
 * Bridges the platform AccessibilityNodeProvider callbacks to a CanvasImpl that works with
 * NodeInfoWrapper objects instead of raw AccessibilityNodeInfo. Platform node infos coming in are
 * wrapped before being handed on. Wrappers coming back are unwrapped to their info field, and a
 * null wrapper becomes a null result. Actions are forwarded unchanged, and text search is answered
 * here without asking the provider.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class AccessibilityProviderAdapter extends AccessibilityNodeProvider {
   public final CanvasImpl provider;

   public AccessibilityProviderAdapter(CanvasImpl provider) {
      this.provider = provider;
   }

   @Override
   public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
      // The provider only accepts the wrapper type, so the platform node is wrapped here; data it
      // adds lands in the same info object the platform passed in.
      NodeInfoWrapper wrapper = new NodeInfoWrapper(info);
      this.provider.addExtraDataToAccessibilityNodeInfo(virtualViewId, wrapper, extraDataKey, arguments);
   }

   @Override
   public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
      NodeInfoWrapper wrapper = this.provider.createAccessibilityNodeInfo(virtualViewId);
      if (wrapper == null) {
         return null;
      }
      return wrapper.info;
   }

   @Override
   public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
      this.provider.getClass();
      // Text search returns null whatever the text or virtual view id.
      return null;
   }

   @Override
   public final AccessibilityNodeInfo findFocus(int focus) {
      // focus is the focus type the platform asks about; a null wrapper means no node currently
      // holds that focus.
      NodeInfoWrapper wrapper = this.provider.findFocus(focus);
      if (wrapper == null) {
         return null;
      }
      return wrapper.info;
   }

   @Override
   public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
      return this.provider.performAction(virtualViewId, action, arguments);
   }
}
