package sunmoon;

import java.awt.Component;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Wraps a log4j Logger for one class. Format strings go through String.format, so a literal
 * percent sign must be written as %%.
 */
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
    
    public void errFormat(String fmt, Object ... x){
        logger.error(String.format(fmt, x));
    }
    
    public void errFormat(Throwable t, String fmt, Object ... x){
        logger.error(String.format(fmt, x), t);
    }
    
    public void warnFormat(String fmt, Object ... x){
        logger.warn(String.format(fmt, x));
    }
    
    public void warnFormat(Throwable t, String fmt, Object ... x){
        logger.warn(String.format(fmt, x), t);
    }
    
    /**
     * The message is formatted with x before it is shown, and a bad format throws before any
     * dialog appears.
     */
    public void showMessageDialog(Component parentComponent, String msg, Object ... x){
        JOptionPane.showMessageDialog(parentComponent, String.format(msg, x));
    }
    
    public void showMessageDialog(String msg, Object ... x){
        JOptionPane.showMessageDialog(null, String.format(msg, x));
    }
    
    
}
