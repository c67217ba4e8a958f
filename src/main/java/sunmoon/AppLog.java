/*
 * Wrapper around a log4j Logger named after the given class. The error and warn methods format
 * their arguments with String.format before logging, and the dialog methods format the message the
 * same way for JOptionPane. Overloads that take a Throwable put it first, so the varargs can stay
 * last.
 */
package sunmoon;

import java.awt.Component;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class AppLog{
    private final Logger logger;
    
    public AppLog(Class clazz){
        logger = Logger.getLogger(clazz);
    }
    
    public void err(String msg){
        logger.error(msg);
    }
    
    public void err(String msg, Throwable t){
        logger.error(msg, t);
    }
    
    /**
     * The formatting runs on every call, even when the error level is disabled, and a bad format
     * throws IllegalFormatException.
     */
    public void errFormat(String fmt, Object ... args){
        logger.error(String.format(fmt, args));
    }
    
    public void errFormat(Throwable t, String fmt, Object ... args){
        logger.error(String.format(fmt, args), t);
    }
    
    public void warnFormat(String fmt, Object ... args){
        logger.warn(String.format(fmt, args));
    }
    
    public void warnFormat(Throwable t, String fmt, Object ... args){
        logger.warn(String.format(fmt, args), t);
    }
    
    /**
     * The message is formatted with args before it is shown, and a bad format throws before any
     * dialog appears.
     */
    public void showMessageDialog(Component parentComponent, String msg, Object ... args){
        JOptionPane.showMessageDialog(parentComponent, String.format(msg, args));
    }
    
    /**
     * A null parent makes JOptionPane use its default frame, so the dialog is not tied to any
     * window.
     */
    public void showMessageDialog(String msg, Object ... args){
        JOptionPane.showMessageDialog(null, String.format(msg, args));
    }
    
    
}
