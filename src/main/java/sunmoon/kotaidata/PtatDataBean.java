/*
 * Wraps one parsed row of the trainedinfodb.archive file as a list of cell strings and reads
 * fields by fixed position: 0 up to its first '/', 1, 3 to 8, 9 to 14, 15 to 17 and 20 to 23.
 */
package sunmoon.kotaidata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PtatDataBean extends ArrayList<String> {
    public PtatDataBean(List<String> list) {
        addAll(list);
    }

    public String getName() {
        return get(0).split("/")[0];
    }

    public String getNickName() {
        return get(1);
    }

    public int[] getKotaichi() {
        return new int[] { getInt(3), getInt(4), getInt(5), getInt(6), getInt(7), getInt(8) };
    }

    public int[] getDoryokuchi() {
        return new int[] { getInt(9), getInt(10), getInt(11), getInt(12), getInt(13), getInt(14) };
    }

    public String getSeikaku() {
        return get(15);
    }

    public String getTokusei() {
        return get(16);
    }

    public String getItem() {
        return get(17);
    }

    public List<String> getWazaList() {
        return Arrays.asList(get(20).replace("１０", "10"), get(21).replace("１０", "10"),
                get(22).replace("１０", "10"), get(23).replace("１０", "10"));
    }

    /**
     * A short row throws IndexOutOfBoundsException and a non-numeric cell NumberFormatException;
     * neither is caught here.
     */
    private int getInt(int index) {
        return Integer.parseInt(get(index));
    }

}
