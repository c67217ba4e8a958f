/*
 * Scratch driver that prints sample results of the rounding helpers and loads one image resource.
 * The helpers snap an int to a step-8 grid: down and up use multiples of 8, while down2 and up2
 * use values 4 past a multiple. Each helper moves a value that is already on its grid by a full
 * step, within its clamp. The start and stop methods share the static time field and must be
 * called in that order.
 */
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

public class Test {
    public static void main(String[] args) throws Exception{
        Path path = FileSystems.getDefault().getPath("対戦ログ.db");
        boolean file_exist = Files.exists(path);
        UIManager.get("TableHeaderUI");
        stdout(up2(0));
        stdout(up2(7));
        stdout(up2(252));
        
        // 3 + 4 = 7, so the remainder is 7 and 3 + 8 − 7 gives 4.
        stdout(up2(3));    // 4
        stdout(up2(248));

        String name = "ミズＺ";
        Test test = new Test();
        // The name is resolved against Test's own package through its class loader, so the png
        // must sit beside the class on the classpath.
        ImageIcon icon = new ImageIcon(test.getClass().getResource(name + ".png"));
    }
    
    public static int down(int value){
        int remainder = value % 8;
        if(remainder != 0)
        {
            return value - remainder;
        }else
        {
            return value > 0 ? value - 8 : 0;
        }
    }
    
    /**
     * Moves down to the next lower value of the form 8k+4, clamped at 0. For 10, the remainder is
     * 14 % 8 = 6, giving 4. For 12, the remainder is 0, so it drops a full step to 4.
     */
    public static int down2(int value){
        int remainder = (value + 4) % 8;
        int result = remainder != 0 ? value - remainder : value - 8; 
        return  result < 0 ? 0 :  result;
    }
    
    public static int up(int value){
        int remainder = value % 8;
        int result = 0;
        if(remainder != 0)
        {
            result = value + 8 - remainder;
        }else
        {
            result = value + 8;
        }
        return result > 248 ? 248 : result;
    }
    
    /**
     * Moves up to the next value of the form 8k+4, capped at 252. For 7, the remainder is 3,
     * giving 12. For 248, the remainder is 4, giving 252.
     */
    public static int up2(int value){
        int remainder = (value + 4) % 8;
        int result = 0;
        if(remainder != 0)
        {
            result = value + 8 - remainder;
        }else
        {
            result = value + 8;
        }
        return result > 252 ? 252 : result;
    }
    
    private static void stdout(Object x){
        System.out.println(x);
    }
    
    private static long time = -1;
    
    private static void start(){
        time = new Date().getTime();
    }
    
    private static void stop(){
        // Prints the milliseconds elapsed since start and then resets time to −1.
        stdout(new Date().getTime() - time);
        time = -1;
    }
    
}
