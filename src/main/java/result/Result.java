/*
 * Pairs a value with an optional error and a type code: the one-argument constructor sets type 1
 * with no error, and the two-argument constructor sets type 2. toString renders the type through
 * ProtocolStrings.toDataTypeName.
 */
package result;

import app.upgrade.ProtocolStrings;

public class Result<Data, Error> {

    public final int type;
    public final Data data;
    public final Error error;

    public Result(Data data) {
        this.data = data;
        this.error = null;
        this.type = 1;
    }

    public Result(Data data, Error error) {
        this.data = data;
        this.error = error;
        this.type = 2;
    }
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Result{");
        sb.append("type=");
        sb.append(ProtocolStrings.toDataTypeName(this.type));
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", error=");
        sb.append(this.error);
        sb.append('}');
        return sb.toString();
    }
}
