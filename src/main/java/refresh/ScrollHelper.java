/*
 * Provides the base for scroll behaviour attached to a SmoothRefreshLayout. Subclasses get
 * callbacks for header and footer movement, refresh start and end, view lifecycle events, and
 * scroll interception. Shared helpers measure a child against the layout's padding and margins.
 * They also store header or footer offsets in the layout's indicator state, along with the refresh
 * and keep offsets derived from its ratios. The offset setters only take effect once refreshLayout
 * has been assigned.
 */
package refresh;

import android.view.View;
import android.view.ViewGroup;

import indicator.RefreshIndicator;
import indicatorstate.IndicatorState;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public abstract class ScrollHelper {
   public int endOffset;
   public boolean enabled;
   public SmoothRefreshLayout refreshLayout;
   public int startOffset;

   public ScrollHelper() {
      ++SmoothRefreshLayout.X0;
   }

   public boolean canHandle() {
      return true;
   }

   /**
    * Removes the layout's padding and the child's margins from the parent specs before measuring,
    * so the child fits inside them. For example, 8 px of padding on each side plus 4 px margins
    * counts 24 px of width as used.
    */
   public final void measureChild(View view, int widthMeasureSpec, int heightMeasureSpec) {
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
      int paddingLeft = this.refreshLayout.getPaddingLeft();
      int paddingRight = this.refreshLayout.getPaddingRight();
      int horizontalUsed = paddingRight + paddingLeft + params.leftMargin + params.rightMargin;
      int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, horizontalUsed, params.width);
      int paddingTop = this.refreshLayout.getPaddingTop();
      int paddingBottom = this.refreshLayout.getPaddingBottom();
      int verticalUsed = paddingBottom + paddingTop + params.topMargin + params.bottomMargin;
      int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, verticalUsed, params.height);
      view.measure(childWidthSpec, childHeightSpec);
   }

   public abstract void onAttachedToLayout(SmoothRefreshLayout layout);

   public abstract void onFooterMove(RefreshIndicator indicator, int current, int previous);

   public abstract void onHeaderMove(RefreshIndicator indicator, int current, int previous);

   public abstract void onInterceptScroll(RefreshIndicator indicator, RefreshIndicator otherIndicator, View firstView, View secondView, View thirdView);

   public abstract void onRefreshEnd(RefreshIndicator indicator);

   public abstract void onRefreshStart(RefreshIndicator indicator);

   public abstract void onViewAdded(View view);

   public abstract void onViewAttached(View view);

   public abstract void onViewDetached(View view);

   /**
    * Does nothing while refreshLayout is null. The derived offsets are truncated toward zero:
    * offset 200 with a refresh ratio of 1.1 gives 220, and a keep ratio of 0.5 gives 100.
    */
   public final void setFooterOffset(int offset) {
      SmoothRefreshLayout layout = this.refreshLayout;
      if (layout != null) {
         IndicatorState state = layout.I;
         state.footerOffset = offset;
         float refreshRatio = state.footerRefreshRatio;
         float size = (float)offset;
         state.footerRefreshOffset = (int)(refreshRatio * size);
         state.footerKeepOffset = (int)(state.footerKeepRatio * size);
      }
   }

   /**
    * Mirrors setFooterOffset for the header fields and follows the same null check and truncation.
    */
   public final void setHeaderOffset(int offset) {
      SmoothRefreshLayout layout = this.refreshLayout;
      if (layout != null) {
         IndicatorState state = layout.I;
         state.headerOffset = offset;
         float refreshRatio = state.headerRefreshRatio;
         float size = (float)offset;
         state.headerRefreshOffset = (int)(refreshRatio * size);
         state.headerKeepOffset = (int)(state.headerKeepRatio * size);
      }
   }

   public abstract boolean shouldInterceptScroll(RefreshIndicator indicator, RefreshIndicator otherIndicator, View firstView, View secondView, View thirdView);
}
