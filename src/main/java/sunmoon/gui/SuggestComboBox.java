/*
 * A combo box whose committed text narrows the list by substring, matching either the raw text or
 * its katakana form. With no match the text is reported as it is; with one match that item is
 * selected and reported. With several matches the model is swapped for the matches and the popup
 * opens. When the popup closes, the default list comes back, the selection is restored, and the
 * selected item is reported. eventStopFlg blocks suggestion while the model is being replaced.
 */
package sunmoon.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import util.Strings;

//入力補助機能付きコンボボックス
public class SuggestComboBox extends JComboBox<String> {
    
    //状態変更時　リスナーへの通知を停止するためのフラグ
    private boolean eventStopFlg = false; 
    //Itemを補完モードONの時、リストが縮小されJComboBoxのプロパティがくっつしてしまう
    private boolean suggestionMode = false;
    //補完モードOFF(デフォルト)の時に表示する項目
    private String[] defaultItems;
    
    //change listener
    public interface ValueChangeListener {
        void valueChanged(String value);
    }
    
    /**
     * With the no-arg constructor, a listener that does nothing.
     */
    private final ValueChangeListener listener;
    
    public SuggestComboBox() {
        // A no-op listener, so listener is never null and calls on it need no check.
        listener = value -> { };
        InitComponent(); 
    }
    
    public SuggestComboBox(ValueChangeListener listener) {
        this.listener = listener;
        InitComponent(); 
    }

    private void InitComponent() {

        // setDefaultItems has to be called before any text is committed, because suggestion
        // iterates over defaultItems.
        setModel(new DefaultComboBoxModel<>());
        
        //入力された時の補完機能
        this.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                //編集確定時のイベントのみ処理
                if (evt.getActionCommand().equals("comboBoxEdited")) {
                    if (!eventStopFlg) {
                        suggestion();
                    }                
                }
            }        
        });

        //コンボボックスのPopupListener
        this.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
                //処理中にsuggestion()が呼ばれないようにするためのフラグ
                eventStopFlg = true;
                
                // Read before setModel, because replacing the model clears the selection.
                String item = (String)getSelectedItem(); //ComboboxModel変更で選択状態が変わる
                
                //補完モードの時はItemリストを元の状態にもどす
                if (suggestionMode) {
                    setModel(new DefaultComboBoxModel<>(defaultItems));
                    suggestionMode = false; 
                    //comboboxmodel再設定で選択状態が消えるので
                    setSelectedItem(item);
                }
                
                //選択された場合 選択状態の文字列をリスナーに通知
                //item==-1は＝選択肢がないので無視
                if (SuggestComboBox.this.getSelectedIndex() != -1) {
                    listener.valueChanged(item);
                }

                //元にもどす
                eventStopFlg = false;
            }
            
            @Override public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {/*何もしない*/}
            @Override public void popupMenuCanceled(PopupMenuEvent evt) {/*何もしない*/}
        });
    }
    
    
    public void setDefaultItems(String[] items) {        
        //モデル変更中にsuggestion()が呼ばれないよう、更新中は処理を止める
        defaultItems = items;
        // setModel can fire action events. The flag keeps them from running suggestion part-way
        // through the swap.
        eventStopFlg = true;
        setModel(new DefaultComboBoxModel<String>(defaultItems));
        eventStopFlg = false;
    }
    // 入力された文字での候補表示
    private void suggestion(){
        // 入力された文字を取得
        String item = (String)this.getSelectedItem();
        // The katakana form lets hiragana input match katakana entries.
        String itemKana = Strings.ToKatakana(item);
        //「ナイト」は他の候補にも含まれるため例外処理
        if (itemKana.equals("ナイト")) {
            listener.valueChanged("ナイト");
            return;
        }
        
        // 入力された文字に当てはまる文字を補完する
        //入力された文字が含まれているものをリスト化
        List<String> suggestList = new ArrayList<>();
        for (String s : defaultItems) {
            // An entry matches if it contains either the typed text or its katakana form.
            if (s.contains(item) || s.contains(itemKana)) suggestList.add(s);
        }
        switch (suggestList.size()) {
            case 0:
                //候補が存在しない場合 現在の入力された文字を通知
                listener.valueChanged(item);
                break;
            case 1:
                //候補がひとつの場合 選択状態＋通知
                SuggestComboBox.this.setSelectedItem(suggestList.get(0));
                listener.valueChanged(suggestList.get(0));
                break;
            default :
                //候補が複数の場合　コンボボックスモデルを変更
                suggestionMode = true;
                // Setting suggestionMode makes popup close restore defaultItems.
                setModel(new DefaultComboBoxModel<>(suggestList.toArray(new String[0])));

                showPopup();
                break;
        }
    }
}
