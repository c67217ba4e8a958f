/*
 * Draws one horizontal bar per Status.Name for the PokemonKotai it holds, or nothing when it holds
 * none. setKotai and clear swap that reference and repaint at once. Each bar's color shows whether
 * the kotai's seikaku raises or lowers that stat.
 */
package sunmoon.gui;

import java.awt.Graphics;

import javax.swing.JPanel;

import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.data.Status;

class GraphPanel extends JPanel {
    private PokemonKotai kotai = null;
    
    public void setKotai(PokemonKotai k){
        this.kotai = k;
        this.repaint();
    }
    
    public void clear(){
        this.kotai = null;
        this.repaint();
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        int height = this.getHeight();
        int width = this.getWidth();
        // Without a kotai the panel is cleared and nothing is drawn.
        if(kotai == null) {
            g.clearRect(0,0,width,height);
            return;
        }

        // one bar per stat, full width at 200 or more
        for(Status.Name p : Status.Name.values()){
            if(kotai.getSeikaku().getUp() == p) g.setColor(Colors.GRAPH_PLUS);
            else if(kotai.getSeikaku().getDown() == p) g.setColor(Colors.GRAPH_MINUS);
            else g.setColor(Colors.GRAPH_NORMAL);
            int value = kotai.getJisuuchi(p);
            int idx = p.getValue();
            // The bar width is proportional to value/200, capped at full width. The vertical slot
            // comes from getValue: with height 300 and idx 2, y is (int)(300 × 0.367) = 110, and
            // the bar is 30 px tall.
            float wPer = (value >= 200) ? 1F : value/200F;
            g.fillRect(0,(int)(height*(0.033f+(0.167f*idx))),(int)(width*wPer),(int)(height*0.1f));
        }
    }

    
}
