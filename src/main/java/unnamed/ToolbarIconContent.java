/*
 * Supplies the composable content for one of three toolbar items, chosen by kind: case 0, case 1,
 * or any other value. Each call takes the Composer and the changed flags and asks the composer
 * whether to run. If it runs, it picks an icon and a label by selected and passes them, with the
 * stored palette, click handler, interaction source, size and padding, to
 * AppIconComponents.drawProgressItem. Icons for unselected case 1 and for both states of the third
 * branch are built once from vector paths and kept in static holder fields, so later calls reuse
 * the same ImageVector.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.List;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.PathNode;

public final class ToolbarIconContent implements Function2 {
    /**
     * Selects the item: 0, 1, or any other value for the third branch.
     */
    public final byte kind;
    /**
     * Switches both the icon and the label within whichever item kind picks.
     */
    public final boolean selected;
    /**
     * Passed as the first argument to ItemStyles.styled, together with the item's base palette and
     * style.
     */
    public final ColorPalette modifier;
    public final Function0 onClick;
    public final MutableInteractionSource interactionSource;
    /**
     * iconSize and iconPadding go straight to drawProgressItem, just after the interaction source.
     */
    public final float iconSize;
    public final float iconPadding;

    /**
     * kind comes last here but is stored first; the other arguments are stored unchanged, with
     * size and padding stored under the icon-prefixed names.
     */
    public ToolbarIconContent(boolean selected, ColorPalette modifier, Function0 onClick, MutableInteractionSource interactionSource, float size, float padding, byte kind) {
        this.kind = kind;
        this.selected = selected;
        this.modifier = modifier;
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.iconSize = size;
        this.iconPadding = padding;
    }

    /**
     * Expects the Composer as the first argument and the changed bit flags, boxed as an Integer,
     * as the second.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Stays false; shouldExecute receives it whenever the changed test fails.
        boolean defaultFlag = false;
        ColorPalette modifier = this.modifier;
        boolean selected = this.selected;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The first argument is true unless the low two bits of changed equal 2, so
                // changed values of 2 or 6 give false and let the composer skip, while 0, 1 or 3
                // give true; changed & 1 is the second argument.
                if (composer.shouldExecute((changed & 3) != 2 ? true : defaultFlag, changed & 1)) {
                    // Case 0 gets both icons from accessors instead of building them here.
                    ImageVector icon = selected ? ActiveIcon.get() : TvIcon.get();
                    List list = ItemStyles.TV_STYLE;
                    // Styling uses TV_BASE and TV_STYLE with TV_ACCENT as the accent, and the
                    // label is one of two fixed strings chosen by selected; null fills the slot
                    // after onClick.
                    AppIconComponents.drawProgressItem(icon, ItemStyles.styled(modifier, ThemePalette.TV_BASE, ItemStyles.TV_STYLE), ThemePalette.TV_ACCENT,
                            selected
                                    ? "\u041e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c \u044d\u0444\u0438\u0440"
                                    : "\u0422\u0412",
                            this.onClick, null, this.interactionSource, this.iconSize, this.iconPadding, composer, 0, 32);
                } else composer.skipToGroupEnd();
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Same skip test as case 0; when it fails, skipToGroupEnd jumps to the end of the
                // current group instead of drawing.
                if (composer.shouldExecute((changed & 3) != 2 ? true : defaultFlag, changed & 1)) {
                    ImageVector icon;
                    // When selected, case 1 shows the same ActiveIcon as case 0, so only the
                    // unselected icon is built here.
                    if (selected) {
                        icon = ActiveIcon.get();
                    } else {
                        // The vector is built on the first unselected call and stored in
                        // RadioIconHolder, so later calls skip all the path work.
                        icon = RadioIconHolder.cachedIcon;
                        if (icon == null) {
                            // The vector is named Filled.Radio, and every subpath below is filled
                            // with one solid brush of IconColors.FILL.
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Radio", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int defaultAlpha = FillTypes.DEFAULT;
                            Brush brush = ColorValue.solid(IconColors.FILL);
                            // Relative commands offset from the current point: after the curve
                            // ends at (2, 8), verticalLineToRelative(12) reaches (2, 20), and the
                            // next relative curve ends at (4, 22).
                            PathBuilder pathBuilder = new PathBuilder();
                            pathBuilder.moveTo(3.24F, 6.15F);
                            pathBuilder.curveTo(2.51F, 6.43F, 2.0F, 7.17F, 2.0F, 8.0F);
                            pathBuilder.verticalLineToRelative(12.0F);
                            pathBuilder.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                            pathBuilder.horizontalLineToRelative(16.0F);
                            pathBuilder.curveToRelative(1.11F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            pathBuilder.lineTo(22.0F, 8.0F);
                            pathBuilder.curveToRelative(0.0F, -1.11F, -0.89F, -2.0F, -2.0F, -2.0F);
                            pathBuilder.lineTo(8.3F, 6.0F);
                            pathBuilder.lineToRelative(8.26F, -3.34F);
                            pathBuilder.lineTo(15.88F, 1.0F);
                            pathBuilder.lineTo(3.24F, 6.15F);
                            // Each close ends one subpath, and this path holds three, each begun
                            // by its own moveTo.
                            pathBuilder.close();
                            pathBuilder.moveTo(7.0F, 20.0F);
                            pathBuilder.curveToRelative(-1.66F, 0.0F, -3.0F, -1.34F, -3.0F, -3.0F);
                            // A reflective curve mirrors the previous control point; starting from
                            // (7, 20), the curves pass through (4, 17), (7, 14) and (10, 17) and
                            // end back at (7, 20).
                            pathBuilder.reflectiveCurveToRelative(1.34F, -3.0F, 3.0F, -3.0F);
                            pathBuilder.reflectiveCurveToRelative(3.0F, 1.34F, 3.0F, 3.0F);
                            pathBuilder.reflectiveCurveToRelative(-1.34F, 3.0F, -3.0F, 3.0F);
                            pathBuilder.close();
                            // The relative steps go to (18, 12), (18, 10), (16, 10) and (16, 12)
                            // before lineTo jumps to (4, 12).
                            pathBuilder.moveTo(20.0F, 12.0F);
                            pathBuilder.horizontalLineToRelative(-2.0F);
                            pathBuilder.verticalLineToRelative(-2.0F);
                            pathBuilder.horizontalLineToRelative(-2.0F);
                            pathBuilder.verticalLineToRelative(2.0F);
                            pathBuilder.lineTo(4.0F, 12.0F);
                            pathBuilder.lineTo(4.0F, 8.0F);
                            pathBuilder.horizontalLineToRelative(16.0F);
                            pathBuilder.verticalLineToRelative(4.0F);
                            pathBuilder.close();
                            // addPath takes the builder explicitly, along with the node list from
                            // getNodes and the brush created above.
                            ImageVectorBuilder.addPath(builder, pathBuilder.getNodes(), brush);
                            icon = builder.build();
                            // The icon is stored before drawing, so even the first call draws the
                            // cached instance.
                            RadioIconHolder.cachedIcon = icon;
                        }
                    }
                    List list = ItemStyles.TV_STYLE;
                    // Case 1 uses the RADIO_ palette, style and accent, with its own pair of
                    // labels chosen by selected.
                    AppIconComponents.drawProgressItem(icon, ItemStyles.styled(modifier, ThemePalette.RADIO_BASE, ItemStyles.RADIO_STYLE), ThemePalette.RADIO_ACCENT,
                            selected
                                    ? "\u0412\u044b\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0440\u0430\u0434\u0438\u043e"
                                    : "\u0420\u0430\u0434\u0438\u043e",
                            this.onClick, null, this.interactionSource, this.iconSize, this.iconPadding, composer, 0, 32);
                } else composer.skipToGroupEnd();
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2 ? true : defaultFlag, changed & 1)) {
                    ImageVector icon;
                    // In the third branch both icons are built lazily: selected uses the cached
                    // Close vector and unselected uses the cached MenuBook vector.
                    if (selected) {
                        icon = CloseIconHolder.cachedIcon;
                        if (icon == null) {
                            // Filled.Close is a single closed polygon of twelve absolute points,
                            // running from (19, 6.41) and closing back to the start.
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int defaultAlpha = FillTypes.DEFAULT;
                            Brush brush = ColorValue.solid(IconColors.FILL);
                            PathBuilder pathBuilder = new PathBuilder();
                            pathBuilder.moveTo(19.0F, 6.41F);
                            pathBuilder.lineTo(17.59F, 5.0F);
                            pathBuilder.lineTo(12.0F, 10.59F);
                            pathBuilder.lineTo(6.41F, 5.0F);
                            pathBuilder.lineTo(5.0F, 6.41F);
                            pathBuilder.lineTo(10.59F, 12.0F);
                            pathBuilder.lineTo(5.0F, 17.59F);
                            pathBuilder.lineTo(6.41F, 19.0F);
                            pathBuilder.lineTo(12.0F, 13.41F);
                            pathBuilder.lineTo(17.59F, 19.0F);
                            pathBuilder.lineTo(19.0F, 17.59F);
                            pathBuilder.lineTo(13.41F, 12.0F);
                            pathBuilder.close();
                            ImageVectorBuilder.addPath(builder, pathBuilder.getNodes(), brush);
                            icon = builder.build();
                            // Kept in CloseIconHolder, so the polygon is built only once.
                            CloseIconHolder.cachedIcon = icon;
                        }
                    } else {
                        icon = MenuBookIconHolder.cachedIcon;
                        if (icon == null) {
                            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.MenuBook", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int defaultAlpha = FillTypes.DEFAULT;
                            long color;
                            // The assignment inside the call keeps the fill colour in color, so
                            // the three later brushes share it.
                            Brush brush = ColorValue.solid(color = IconColors.FILL);
                            PathBuilder pathBuilder = new PathBuilder();
                            // This first path, made with PathBuilder, holds two closed subpaths;
                            // the other three paths are built directly as PathNode lists.
                            pathBuilder.moveTo(21.0F, 5.0F);
                            pathBuilder.curveToRelative(-1.11F, -0.35F, -2.33F, -0.5F, -3.5F, -0.5F);
                            pathBuilder.curveToRelative(-1.95F, 0.0F, -4.05F, 0.4F, -5.5F, 1.5F);
                            pathBuilder.curveToRelative(-1.45F, -1.1F, -3.55F, -1.5F, -5.5F, -1.5F);
                            pathBuilder.reflectiveCurveTo(2.45F, 4.9F, 1.0F, 6.0F);
                            // From the reflective curve's end at (1, 6),
                            // verticalLineToRelative(14.65) moves to (1, 20.65).
                            pathBuilder.verticalLineToRelative(14.65F);
                            pathBuilder.curveToRelative(0.0F, 0.25F, 0.25F, 0.5F, 0.5F, 0.5F);
                            pathBuilder.curveToRelative(0.1F, 0.0F, 0.15F, -0.05F, 0.25F, -0.05F);
                            pathBuilder.curveTo(3.1F, 20.45F, 5.05F, 20.0F, 6.5F, 20.0F);
                            pathBuilder.curveToRelative(1.95F, 0.0F, 4.05F, 0.4F, 5.5F, 1.5F);
                            pathBuilder.curveToRelative(1.35F, -0.85F, 3.8F, -1.5F, 5.5F, -1.5F);
                            pathBuilder.curveToRelative(1.65F, 0.0F, 3.35F, 0.3F, 4.75F, 1.05F);
                            pathBuilder.curveToRelative(0.1F, 0.05F, 0.15F, 0.05F, 0.25F, 0.05F);
                            pathBuilder.curveToRelative(0.25F, 0.0F, 0.5F, -0.25F, 0.5F, -0.5F);
                            pathBuilder.verticalLineTo(6.0F);
                            pathBuilder.curveTo(22.4F, 5.55F, 21.75F, 5.25F, 21.0F, 5.0F);
                            pathBuilder.close();
                            pathBuilder.moveTo(21.0F, 18.5F);
                            pathBuilder.curveToRelative(-1.1F, -0.35F, -2.3F, -0.5F, -3.5F, -0.5F);
                            pathBuilder.curveToRelative(-1.7F, 0.0F, -4.15F, 0.65F, -5.5F, 1.5F);
                            pathBuilder.verticalLineTo(8.0F);
                            pathBuilder.curveToRelative(1.35F, -0.85F, 3.8F, -1.5F, 5.5F, -1.5F);
                            pathBuilder.curveToRelative(1.2F, 0.0F, 2.4F, 0.15F, 3.5F, 0.5F);
                            pathBuilder.verticalLineTo(18.5F);
                            pathBuilder.close();
                            ImageVectorBuilder.addPath(builder, pathBuilder.getNodes(), brush);
                            Brush brush2 = ColorValue.solid(color);
                            // 32 is only the starting capacity; each of the three lists gets eight
                            // nodes.
                            ArrayList nodes = new ArrayList(32);
                            // Trace: from (17.5, 10.5), the relative curve reaches (20, 10.76),
                            // VerticalTo reaches (20, 9.24), CurveTo reaches (17.5, 9), the next
                            // relative curve reaches (13, 9.83), the relative vertical step of
                            // 1.66 reaches (13, 11.49), and the last CurveTo returns to (17.5,
                            // 10.5).
                            nodes.add(new PathNode.MoveTo(17.5F, 10.5F));
                            nodes.add(new PathNode.RelativeCurveTo(0.88F, 0.0F, 1.73F, 0.09F, 2.5F, 0.26F));
                            nodes.add(new PathNode.VerticalTo(9.24F));
                            nodes.add(new PathNode.CurveTo(19.21F, 9.09F, 18.36F, 9.0F, 17.5F, 9.0F));
                            nodes.add(new PathNode.RelativeCurveTo(-1.7F, 0.0F, -3.24F, 0.29F, -4.5F, 0.83F));
                            nodes.add(new PathNode.RelativeVerticalTo(1.66F));
                            nodes.add(new PathNode.CurveTo(14.13F, 10.85F, 15.7F, 10.5F, 17.5F, 10.5F));
                            // A single Close singleton ends all three hand-built lists.
                            PathNode close = PathNode.Close.INSTANCE;
                            nodes.add(close);
                            ImageVectorBuilder.addPath(builder, nodes, brush2);
                            Brush brush3 = ColorValue.solid(color);
                            ArrayList nodes1 = new ArrayList(32);
                            // Ends where it starts, passing (13, 14.15), (17.5, 13.16), (20,
                            // 13.42), (20, 11.9) and (17.5, 11.66) before returning to (13,
                            // 12.49).
                            nodes1.add(new PathNode.MoveTo(13.0F, 12.49F));
                            nodes1.add(new PathNode.RelativeVerticalTo(1.66F));
                            nodes1.add(new PathNode.RelativeCurveTo(1.13F, -0.64F, 2.7F, -0.99F, 4.5F, -0.99F));
                            nodes1.add(new PathNode.RelativeCurveTo(0.88F, 0.0F, 1.73F, 0.09F, 2.5F, 0.26F));
                            nodes1.add(new PathNode.VerticalTo(11.9F));
                            nodes1.add(new PathNode.RelativeCurveTo(-0.79F, -0.15F, -1.64F, -0.24F, -2.5F, -0.24F));
                            nodes1.add(new PathNode.CurveTo(15.8F, 11.66F, 14.26F, 11.96F, 13.0F, 12.49F));
                            nodes1.add(close);
                            ImageVectorBuilder.addPath(builder, nodes1, brush3);
                            Brush brush4 = ColorValue.solid(color);
                            ArrayList nodes2 = new ArrayList(32);
                            // Relative nodes reach (13, 15.16), (13, 16.82), (17.5, 15.83), (20,
                            // 16.09) and (20, 14.57) before the final CurveTo returns to (17.5,
                            // 14.33).
                            nodes2.add(new PathNode.MoveTo(17.5F, 14.33F));
                            nodes2.add(new PathNode.RelativeCurveTo(-1.7F, 0.0F, -3.24F, 0.29F, -4.5F, 0.83F));
                            nodes2.add(new PathNode.RelativeVerticalTo(1.66F));
                            nodes2.add(new PathNode.RelativeCurveTo(1.13F, -0.64F, 2.7F, -0.99F, 4.5F, -0.99F));
                            nodes2.add(new PathNode.RelativeCurveTo(0.88F, 0.0F, 1.73F, 0.09F, 2.5F, 0.26F));
                            nodes2.add(new PathNode.RelativeVerticalTo(-1.52F));
                            nodes2.add(new PathNode.CurveTo(19.21F, 14.41F, 18.36F, 14.33F, 17.5F, 14.33F));
                            nodes2.add(close);
                            ImageVectorBuilder.addPath(builder, nodes2, brush4);
                            // build runs only after all four paths are added, and the result is
                            // stored in MenuBookIconHolder.
                            icon = builder.build();
                            MenuBookIconHolder.cachedIcon = icon;
                        }
                    }
                    List list = ItemStyles.TV_STYLE;
                    // The third branch draws with the WIKI_ palette, style and accent and its own
                    // two labels.
                    AppIconComponents.drawProgressItem(icon, ItemStyles.styled(modifier, ThemePalette.WIKI_BASE, ItemStyles.WIKI_STYLE), ThemePalette.WIKI_ACCENT,
                            selected
                                    ? "\u0417\u0430\u043a\u0440\u044b\u0442\u044c \u0412\u0438\u043a\u0438\u043f\u0435\u0434\u0438\u044e"
                                    : "WiKi \u2014 \u0412\u0438\u043a\u0438\u043f\u0435\u0434\u0438\u044f",
                            this.onClick, null, this.interactionSource, this.iconSize, this.iconPadding, composer, 0, 32);
                } else composer.skipToGroupEnd();
                // Unit is returned whether the composer drew or skipped.
                return unit;
            }
        }
    }
}
