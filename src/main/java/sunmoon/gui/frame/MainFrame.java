/*
 * Ties the two party panels and the damage calculator together as the working main window. The
 * constructor restores the player party saved when the window last closed, or starts an empty one,
 * and always starts with an empty opponent party. Choosing a move starts or extends a calculation,
 * and plevAttacker remembers which side is attacking; choosing a pokemon on the other side swaps
 * the defender. Menu commands from the base class arrive in menuExecute, which loads, saves and
 * clears parties, opens the battle log dialog and starts a PGL import.
 */
package sunmoon.gui.frame;

import com.alee.laf.WebLookAndFeel;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import plugin.IMainFrame;
import plugin.PglTeamReader;

import sunmoon.battlelog.BattleLogInputDialog;
import sunmoon.csvdata.KotaiCsvManager;
import sunmoon.enums.Player;
import sunmoon.main;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.PokemonParty;
import sunmoon.sqlite.entity.WazaBean;

public class MainFrame extends MainFrameBase implements IMainFrame {

    /**
     * The player's party. Load, import or restore replace this object entirely, so its panel must
     * be pointed at it again with setParty after every change.
     */
    private PokemonParty playerParty;
    private PokemonParty opponentParty;
    /**
     * The side whose pokemon attacks in the current calculation. It stays null until the first
     * move is chosen, so that first choice always starts a new calculation.
     */
    private Player plevAttacker = null;

    public MainFrame() {
        PokemonParty party = KotaiCsvManager.loadCurrentParty();
        if (party != null) {
            playerParty = party;
        } else {
            playerParty = new PokemonParty();
        }
        partyPanel1.setParty(playerParty);
        opponentParty = new PokemonParty();
        partyPanel2.setParty(opponentParty);
    }

    @Override
    public void onSelectPokemon(Player pl, int index) {
        // A pick on the attacking side is ignored here, so only the defender is ever swapped.
        // While plevAttacker is still null, any non-empty slot becomes the defender.
        if (plevAttacker != pl && getPT(pl).get(index) != null) {
            damageCalcuratorPanel1.replaceDefPokemonToCalculate(getPT(pl).get(index));
        }
    }

    @Override
    public void onSelectWaza(Player pl, WazaBean waza, boolean addFlg) {
        damageCalcurate(pl, waza, false, addFlg);
    }

    @Override
    public void onSelectZWaza(Player pl, WazaBean waza, boolean addFlg) {
        damageCalcurate(pl, waza, true, addFlg);
    }

    @Override
    public void requestDamageCalc() {
        damageCalcuratorPanel1.reCalculate();
    }

    private void damageCalcurate(Player pl, WazaBean waza, boolean zWazaFlg, boolean addFlg) {
        PokemonKotai kotai1, kotai2;

        // Both sides need a selected pokemon. If either one is missing, the move choice is dropped
        // without any message.
        if ((kotai1 = partyPanel1.getSelectedPokemon()) != null
                && (kotai2 = partyPanel2.getSelectedPokemon()) != null) {

            // A move is added to the running calculation only when the same side is still
            // attacking. Otherwise, even with addFlg set, a fresh calculation starts and the new
            // attacker is recorded.
            if (addFlg && (pl == plevAttacker)) {
                damageCalcuratorPanel1.addWaza(waza, zWazaFlg);
            } else {
                if (pl == Player.PLAYER) {
                    // The argument order sets the roles: here the player's pokemon attacks the
                    // opponent's, and the branch below does the reverse.
                    damageCalcuratorPanel1.newCalculate(kotai1, kotai2, waza, zWazaFlg);
                    plevAttacker = Player.PLAYER;
                } else if (pl == Player.OPPONENT) {
                    damageCalcuratorPanel1.newCalculate(kotai2, kotai1, waza, zWazaFlg);
                    plevAttacker = Player.OPPONENT;
                }
            }
        }
    }

    @Override
    public void onUpdatePokemonStatus(Player pl) {

    }

    @Override
    public void menuExecute(Menus menu) {
        switch (menu) {
            case clearMyParty:
                ClearParty(Player.PLAYER);
                break;

            case loadMyParty:
                // A null result leaves the current party and its panel unchanged.
                PokemonParty party = KotaiCsvManager.loadParty(this);
                if (party != null) {
                    playerParty = party;
                    partyPanel1.setParty(playerParty);
                }
                break;

            case saveMyParty:
                // The confirmation appears only when the save reports success.
                if (KotaiCsvManager.saveParty(playerParty, this)) {
                    JOptionPane.showMessageDialog(this, "保存されました。");
                }
                break;

            case clearOpponentParty:
                ClearParty(Player.OPPONENT);
                break;

            case setSimpleMode:
                partyPanel1.setSimpleMode(true);
                partyPanel2.setSimpleMode(true);
                break;

            case setDetailMode:
                partyPanel1.setSimpleMode(false);
                partyPanel2.setSimpleMode(false);
                break;

            case saveBattleLog:
                // Form changes on both parties are reset before the dialog receives them.
                playerParty.resetFormChange();
                opponentParty.resetFormChange();
                BattleLogInputDialog btlLogDialog = new BattleLogInputDialog(this, true);
                btlLogDialog.setLocationRelativeTo(this);
                btlLogDialog.setMyParty(playerParty);
                btlLogDialog.setOpponentParty(opponentParty);
                btlLogDialog.setRate(txtRate.getText());
                btlLogDialog.setVisible(true);
                // Once the dialog call returns, the opponent party and the rate field are cleared,
                // ready for the next battle.
                ClearParty(Player.OPPONENT);
                break;

            case ImportPglParty:
                PglTeamReader reader = new PglTeamReader();
                // The reader receives this frame as its host. setMyParty below is the IMainFrame
                // method that replaces the player party from outside this class.
                reader.execute(this);
                break;
        }
    }

    private void ClearParty(Player p) {
        switch (p) {
            case PLAYER:
                // The party object is cleared in place, then set on its panel again so the panel
                // shows the empty slots.
                playerParty.clear();
                partyPanel1.setParty(playerParty);
                break;
            case OPPONENT:
                opponentParty.clear();
                partyPanel2.setParty(opponentParty);
                // Clearing the opponent also blanks the rate field in the opponent header.
                txtRate.setText("");
                break;
        }
    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public Rectangle getBounds() {
        // Returns a new Rectangle built from the frame's bounds, not the object returned by super.
        return new Rectangle(super.getBounds());
    }

    @Override
    public void setMyParty(PokemonParty party) {
        playerParty = party;
        partyPanel1.setParty(playerParty);
    }

    // 戦績履歴読み取り
    @Override
    public void LoadHistory() {
        // History is looked up by the current player party's key, so loading a different party
        // changes which records appear.
        battleLogPanel.loadHistory(playerParty.getKey());
    }

    // 隊列を記録
    @Override
    public void WindowClosing() {
        // Saves the party that the constructor reads back with loadCurrentParty on the next start.
        KotaiCsvManager.saveCurrentParty(playerParty);
    }

    private PokemonParty getPT(Player pl) {
        // Any value other than PLAYER maps to the opponent party.
        return pl == Player.PLAYER ? playerParty : opponentParty;
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        try {
            // Uses the installed look and feel named "Windows" when one exists. Where none has
            // that name, the default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is logged, and startup carries on with whatever look and
            // feel is active.
            Logger.getLogger(MainFrameBase.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MainFrameBase.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MainFrameBase.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MainFrameBase.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        main.Init();
        // main.Init runs on the launching thread before the frame is built. The frame itself is
        // created on the event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                Font font = getDefaultFont();
                // The WebLookAndFeel fonts are set and the look and feel installed only when a
                // preferred font exists. Without one, the look and feel chosen above stays in
                // place.
                if (font != null) {
                    WebLookAndFeel.globalMenuFont = font;
                    WebLookAndFeel.globalControlFont = font;
                    WebLookAndFeel.globalTextFont = font;
                    WebLookAndFeel.install();
                }
                MainFrame frame = new MainFrame();
                frame.setVisible(true);
            }
        });
    }
}
