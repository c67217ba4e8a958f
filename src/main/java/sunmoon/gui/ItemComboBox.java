/*
 * A combo box of item names, each shown with an icon, that reports the chosen name to one
 * ItemChangeListener. The list starts as DEFAULT_ITEMS. setPokemon can extend it with the names in
 * that pokemon's PglBean. setPokemon and setItemList detach the internal action listener while
 * they rebuild the list or set the selection, so those changes never reach the ItemChangeListener.
 * Text the user types and commits goes through suggestion, which replaces it with the first known
 * item name it matches.
 */
package sunmoon.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.data.CommonData;
import sunmoon.sqlite.entity.ItemBean;
import sunmoon.sqlite.entity.PglBean;

import util.Icons;
import util.Strings;

public class ItemComboBox extends JComboBox {

    /**
     * Only one listener is held; it may be null, so every call checks it first.
     */
    private ItemChangeListener listener;

    public ItemComboBox() {
        // DEFAULT_ITEMS is static, so it is already filled when this constructor runs.
        super(DEFAULT_ITEMS.toArray(new String[0]));

        initComponent();
    }

    private void initComponent(){
        super.setRenderer(new ItemCellRenderer());
        super.addActionListener(this.itemListener);
    }

    public void addListener(ItemChangeListener listener){
        this.listener = listener;
    }

    public void setPokemon(PokemonKotai pokemon){
        // The listener is removed for the whole method and added back at the end, so the list
        // rebuild and the selection below don't fire itemChanged.
        super.removeActionListener(this.itemListener);

        PglBean bean = pokemon.getPglInfo();
        // Without PGL info the current list is kept. Otherwise the defaults come first, then each
        // non-null bean item not already present, in array order; an item that is already a
        // default is not added twice.
        if(bean != null){
            List<String> itemList = new ArrayList<>(DEFAULT_ITEMS);
            for(String item : bean.getItemArray()){
                if(item != null && !itemList.contains(item)) itemList.add(item);
            }
            this.setItemList(itemList);
            // setItemList has attached the listener again; it stays detached up to the end.
            super.removeActionListener(this.itemListener);
        }

        // A name that isn't in the list is kept only if the combo box is editable; otherwise
        // JComboBox leaves the selection unchanged.
        super.setSelectedItem(pokemon.getItem());

        super.addActionListener(this.itemListener);
    }

    public void setItemList(List<String> itemList){
        super.removeActionListener(this.itemListener);

        // Clearing and refilling would fire action events, hence the detached listener around it.
        this.removeAllItems();
        for(String item : itemList){
            super.addItem(item);
        }

        super.addActionListener(this.itemListener);
    }

    /**
     * Returns String because the model only ever holds names added here or text typed into the
     * editor.
     */
    public String getSelectedItem(){
        return (String) super.getSelectedItem();
    }

    // selects the first known item whose name contains the typed text or its katakana form
    private void suggestion(){
        // This is called only for non-empty text, so itemName is never null or empty here.
        String itemName = this.getSelectedItem();
        String itemKana = Strings.ToKatakana(itemName);

        List<String> suggestList = new ArrayList<>();

        for(ItemBean itemBean : CommonData.getItemBeanList()){
            String name = itemBean.getName();
            // A name matches if it contains the typed text or its katakana form. The first match
            // in CommonData's list order wins.
            if(name.contains(itemName) || name.contains(itemKana)){
                suggestList.add(name);
            }
        }

        // With no match, the typed text is kept as it is and reported unchanged.
        switch(suggestList.size()){
            case 0:
                super.setSelectedItem(itemName);
                if(listener != null) listener.itemChanged(itemName);
                break;
            default:
                super.setSelectedItem(suggestList.get(0));
                if(listener != null) listener.itemChanged(suggestList.get(0));
                break;
        }
    }

    private final ActionListener itemListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            String selectedItem = getSelectedItem();

            // "comboBoxEdited" arrives when typed text is committed. Empty text skips the lookup
            // and is reported directly.
            if(e.getActionCommand().equals("comboBoxEdited")) {
                if(!selectedItem.isEmpty()) {
                    suggestion();
                }
                else if(listener != null) {
                    listener.itemChanged(selectedItem);
                }
            }
            if(e.getActionCommand().equals("comboBoxChanged")){
                // Only selections that resolve to a list entry are reported on "comboBoxChanged";
                // free text with index -1 is ignored here.
                if(getSelectedIndex() > -1 && listener != null) listener.itemChanged(selectedItem);
            }
        }
    };

    class ItemCellRenderer extends JLabel implements ListCellRenderer{
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // A null value leaves the label showing whatever it last rendered.
            if(value == null)return this;

            String item = value.toString();
            super.setText(item);
            // Default names use the preloaded icons. Other names are looked up through Icons on
            // every render.
            Icon icon = DEFAULT_ITEM_MAP.get(item);
            if(icon == null) icon = Icons.getItemIcon(item);
            super.setIcon(icon);
            return this;
        }

    }

    public interface ItemChangeListener {
        void itemChanged(String item);
    }

    /**
     * Being public and mutable, this list also seeds every new combo box and every setPokemon
     * rebuild.
     */
    public static final List<String> DEFAULT_ITEMS = new ArrayList<String>(){{
        add("こだわりハチマキ");
        add("こだわりメガネ");
        add("いのちのたま");
        add("タイプ強化プレート");
        add("とつげきチョッキ");
        add("しんかのきせき");
        add("タイプ半減の実");
    }};
    /**
     * It must be declared after DEFAULT_ITEMS, because static initializers run in order and the
     * loop needs the list filled. Each default name needs a matching PNG under /icon/item/ on the
     * classpath.
     */
    private static final Map<String, Icon> DEFAULT_ITEM_MAP = new HashMap<String,Icon>(){{
        for (String item : DEFAULT_ITEMS) {
            put(item,new ImageIcon(this.getClass().getResource("/icon/item/" + item + ".png")));
        }
    }};

}
