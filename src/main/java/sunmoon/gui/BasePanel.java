/*
 * Abstract panel base that relays text messages to one optional listener and silently drops them
 * when none is registered.
 */
package sunmoon.gui;

import javax.swing.JPanel;

import sunmoon.gui.frame.MessageListener;

public abstract class BasePanel extends JPanel {
    protected MessageListener messageListener;

    /**
     * Replaces any earlier listener.
     */
    public void addMessageListener(MessageListener l){
        messageListener = l;
    }
    public void showMessage(String message){
        if(messageListener != null){
            messageListener.showMessage(message);
        }
    }
}
