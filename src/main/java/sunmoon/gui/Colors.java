/*
 * Shared RGB constants for the GUI: a light yellow, neutral and plus/minus backgrounds, two dark
 * WAZA_ colors, and the normal, raised and lowered bar colors that GraphPanel picks per stat.
 */
package sunmoon.gui;

import java.awt.Color;

public class Colors {
    public static final Color LIGHT_YELLOW = new Color(255,255,180);

    public static final Color COLOR_DEFAULT = new Color(240,240,240);
    public static final Color COLOR_MINUS = new Color(200,230,255);
    public static final Color COLOR_PLUS = new Color(255,230,255);

    public static final Color WAZA_BUTURI = new Color(140,40,40);
    public static final Color WAZA_TOKUSYU = new Color(40,40,140);

    public static final Color GRAPH_NORMAL = new Color(200,200,100);
    public static final Color GRAPH_PLUS = new Color(200,100,100);
    public static final Color GRAPH_MINUS = new Color(100,200,200);
}
