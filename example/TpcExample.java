// The README's one example: a caller of the library, run with Java's single-file launch against
// the server stand-in. It prints what each call gives back.
// java -cp "target/classes:target/lib/*" example/TpcExample.java <host:port> <userid> <password> <db2Port> <machineType> [<model> <resourceName>]

import com.ibm.director.tpc.common.TpcInit;
import com.ibm.director.tpc.service.SCDeviceType;
import com.ibm.director.tpc.service.impl.SCDeviceService;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.fabric.api.IFabricManagerService;

import java.util.Arrays;

/**
 * Prints, one line per call, what TpcInit and SCDeviceService return for the host and credentials
 * given on the command line.
 */
public class TpcExample
{
    public static void main(String[] args) throws Exception
    {
        // Five arguments are required; the model and resource name are optional and are passed
        // straight on to getType. The program exits with status 2 when there are too few.
        if (args.length < 5) {
            System.err.println("usage: <host:port> <userid> <password> <db2Port> <machineType> [<model> <resourceName>]");
            System.exit(2);
        }
        String address = args[0], userid = args[1], password = args[2], db2Port = args[3];
        // The result holds the host at [0] and, when the address has a port, the port at [1]. Only
        // the host is used later, for the DB2 check and the storage-control check.
        String[] hostAndPort = TpcInit.getIPAddressAndPort(address);
        String host = hostAndPort[0];
        System.out.println("address:         " + Arrays.toString(hostAndPort));
        System.out.println("TPC enabled:     " + TpcInit.isTPCEnabled(userid, password, address));
        IDiskManagerService disk = TpcInit.getDiskProxy(userid, password, address);
        // getDiskProxy returns null for a wrong password, a dead port or an incompatible server,
        // so the result is checked before getAPIVersion is called.
        System.out.println("disk proxy:      " + (disk == null ? "none" : "server version " + disk.getAPIVersion().getVersion()));
        IFabricManagerService fabric = TpcInit.getFabricProxy(userid, password, address);
        System.out.println("fabric proxy:    " + (fabric == null ? "none" : "server version " + fabric.getAPIVersion().getVersion()));
        System.out.println("DB2 enabled:     " + TpcInit.isTPCSystemDB2Enabled(userid, password, host, db2Port));
        System.out.println("storage control: " + TpcInit.isStorageControl(host));
        SCDeviceService service = SCDeviceService.getInstance();
        // copyOfRange returns an empty array when only five arguments are given. In that case only
        // the machine-type lookup runs, and types such as XIV come back null.
        SCDeviceType type = service.getType(args[4], Arrays.copyOfRange(args, 5, args.length));
        // getDeviceGroup returns null for a null type, so both parts of this line can print
        // "null".
        System.out.println("device type:     " + type + " in group " + service.getDeviceGroup(type));
    }
}
