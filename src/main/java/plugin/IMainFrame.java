/*
 * What a plugin may use of the main window: its component, its bounds and a party setter.
 */
package plugin;

import java.awt.Component;
import java.awt.Rectangle;

import sunmoon.pkmn.PokemonParty;

public interface IMainFrame {
    public Component getComponent();
    public Rectangle getBounds();
    public void setMyParty(PokemonParty party);
}
