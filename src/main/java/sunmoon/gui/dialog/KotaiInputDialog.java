package sunmoon.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;

import sunmoon.gui.PokemonInputPanel;
import sunmoon.pkmn.PokemonKotai;

/**
 * Dialog for typing a Pokémon name. It closes when the input panel reports that input is complete,
 * or when 削除 is pressed.
 */
public class KotaiInputDialog extends JDialog implements PokemonInputPanel.EventListener {
    /**
     * Null until input completes. Closing the dialog in any other way leaves it null.
     */
    private PokemonKotai pokemon = null;

    /**
     * True once 削除 is pressed.
     */
    private boolean deleted = false;

    /**
     * Creates new form KotaiInputDialog
     *
     * @param parent
     * @param modal
     */
    public KotaiInputDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    public KotaiInputDialog(Component comp, boolean modal) {
        // Delegates to the Frame constructor with no owner frame, then centres the dialog on comp
        // and puts focus on the text field.
        this(null, modal);
        setLocationRelativeTo(comp);
        pokemonInputPanel1.setFocusToTextField();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        pokemonInputPanel1 = new PokemonInputPanel();
        btnDelete = new JButton();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("ポケモン名入力");
        // リスナー
        pokemonInputPanel1.addEventListener(this);

        pokemonInputPanel1.setPreferredSize(new Dimension(220, 30));
        getContentPane().add(pokemonInputPanel1, BorderLayout.CENTER);

        btnDelete.setIcon(new ImageIcon(getClass().getResource("/icon/eraser.png"))); // NOI18N
        btnDelete.setText("削除");
        btnDelete.setMargin(new Insets(2, 2, 2, 2));
        btnDelete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });
        getContentPane().add(btnDelete, BorderLayout.EAST);

        pack();
    }

    private void btnDeleteActionPerformed(ActionEvent evt) {
        deleted = true;
        setVisible(false);
    }

    /**
     * Stores the panel's Pokémon, then hides the dialog. For a modal dialog, hiding it lets the
     * caller's setVisible(true) return so it can read getPokemonKotai.
     */
    @Override
    public void onInputComplete(PokemonInputPanel panel) {
        pokemon = panel.getInputPokemon();
        setVisible(false);
    }

    @Override
    public void onSelected(PokemonKotai pokemon) {
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * @return 入力したポケモン個体
     */
    public PokemonKotai getPokemonKotai() {
        return pokemon;
    }

    /**
     * @return 削除を押したか
     */
    public boolean isDeleted() {
        return deleted;
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnDelete;
    private sunmoon.gui.PokemonInputPanel pokemonInputPanel1;
    // End of variables declaration
}
