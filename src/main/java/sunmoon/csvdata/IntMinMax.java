package sunmoon.csvdata;

import org.supercsv.cellprocessor.CellProcessorAdaptor;
import org.supercsv.cellprocessor.ift.StringCellProcessor;
import org.supercsv.exception.SuperCsvCellProcessorException;
import org.supercsv.exception.SuperCsvConstraintViolationException;
import org.supercsv.util.CsvContext;

/**
 * 整数値の範囲チェック用セルプロセッサ<br>
 * 読込み時は文字列をIntegerに変換し、書込み時はIntegerをそのまま渡す。どちらも min..max の範囲外は例外とする。
 */
public class IntMinMax extends CellProcessorAdaptor implements StringCellProcessor {

    /** 最小値 */
    private final int min;

    /** 最大値 */
    private final int max;

    public IntMinMax(final int min, final int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public <T> T execute(final Object value, final CsvContext context) {
        validateInputNotNull(value, context);
        final Integer result;
        if (value instanceof Integer) {
            result = (Integer) value;
        } else {
            try {
                result = Integer.valueOf(value.toString().trim());
            } catch (final NumberFormatException e) {
                throw new SuperCsvCellProcessorException(String.format("'%s' is not an int", value), context, this, e);
            }
        }
        if (result < min || result > max) {
            throw new SuperCsvConstraintViolationException(String.format("%d does not lie between %d and %d",
                    result, min, max), context, this);
        }
        return next.execute(result, context);
    }
}
