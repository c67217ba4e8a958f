package sunmoon.gui;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import sunmoon.pkmn.data.Status;
import sunmoon.pkmn.data.Status.Name;

/**
 * 能力補正(ランク)パネル
 */
public class KotaiRankPanel extends BasePanel {

    /** イベントリスナー */
    private final EventListener listener;
    /** イベント一時抑制フラグ */
    private boolean eventStopFlg = false;
    /** ステータス毎のランク入力 (-6 ～ +6) */
    private final Map<Name, JSpinner> spinners = new EnumMap<>(Name.class);

    /**
     * コンストラクタ
     */
    public KotaiRankPanel(EventListener listener) {
        this.listener = listener;
        initComponents();
    }

    /**
     * ランクを表示する。表示の変更ではイベントを発生させない。
     */
    public void setRank(Status rank) {
        this.eventStopFlg = true;
        for (Name s : Name.values()) {
            this.spinners.get(s).setValue(rank.getValue(s));
        }
        this.eventStopFlg = false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (java.awt.Component comp : getComponents()) {
            comp.setEnabled(enabled);
        }
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;
        setLayout(new java.awt.GridBagLayout());

        for (final Name s : Name.values()) {
            final JSpinner spinner = new JSpinner(new SpinnerNumberModel(0, -6, 6, 1));
            spinner.setPreferredSize(new java.awt.Dimension(42, 22));
            spinner.addChangeListener(new javax.swing.event.ChangeListener() {
                public void stateChanged(javax.swing.event.ChangeEvent evt) {
                    if (!eventStopFlg) {
                        listener.rankChanged(s, (Integer) spinner.getValue());
                    }
                }
            });
            this.spinners.put(s, spinner);

            // 3列×2段 (H A B / C D S)
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = s.getValue() % 3 * 2;
            gridBagConstraints.gridy = s.getValue() / 3;
            gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 2);
            add(new JLabel(s.toString()), gridBagConstraints);
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = s.getValue() % 3 * 2 + 1;
            gridBagConstraints.gridy = s.getValue() / 3;
            add(spinner, gridBagConstraints);
        }

        addButton("クリア", 0, new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setRank(new Status(0));
                listener.rankClear();
            }
        });
        addButton("全+1", 2, new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                listener.rankAddAll(1);
            }
        });
        addButton("全-1", 4, new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                listener.rankAddAll(-1);
            }
        });
    }

    /**
     * ボタンを下段に追加する (2列幅)
     */
    private void addButton(String text, int gridx, java.awt.event.ActionListener action) {
        javax.swing.JButton button = new javax.swing.JButton(text);
        button.setMargin(new java.awt.Insets(1, 1, 1, 1));
        button.addActionListener(action);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(button, gridBagConstraints);
    }

    public interface EventListener {
        public void rankChanged(Name s, int value);
        public void rankClear();
        public void rankAddAll(int value);
    }
}
