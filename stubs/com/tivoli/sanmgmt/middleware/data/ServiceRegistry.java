// Stand-in for the storage-management server's middleware, which no registry serves. bind gives
// a Proxy of the service interface whose every call goes over a socket to host:port with the
// service name, the credentials and the method name; TpcServerStandIn answers it. A host name that
// does not resolve binds to nothing: bind gives null.
package com.tivoli.sanmgmt.middleware.data;

import com.ibm.tpc.common.api.TPCRemoteException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class ServiceRegistry
{
    static final String OK = "OK";
    static final String REFUSED = "REFUSED";
    static final String FAILED = "FAILED";

    private static final int DEFAULT_TIMEOUT = 60000;

    public static Object bind(String host, int port, String serviceName, Class<?> serviceInterface,
            SecurityContext securityContext)
    {
        return bind(host, port, serviceName, serviceInterface, securityContext, DEFAULT_TIMEOUT, false);
    }

    /** The last argument is taken and not used by this stand-in. */
    public static Object bind(final String host, final int port, final String serviceName, Class<?> serviceInterface,
            final SecurityContext securityContext, final int timeout, boolean unused)
    {
        final InetAddress address;
        try {
            // getByName takes a bracketed IPv6 literal as it is.
            address = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            return null;
        }
        InvocationHandler handler = new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
            {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address, port), timeout);
                    socket.setSoTimeout(timeout);
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    out.writeUTF(serviceName);
                    out.writeUTF(securityContext.getUserid());
                    out.writeUTF(securityContext.getPassword());
                    out.writeUTF(method.getName());
                    out.flush();
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    String status = in.readUTF();
                    String answer = in.readUTF();
                    if (OK.equals(status)) {
                        return method.getReturnType().getConstructor(String.class).newInstance(answer);
                    }
                    if (REFUSED.equals(status)) {
                        throw new NullPointerException(answer);
                    }
                    throw new TPCRemoteException(answer);
                }
            }

            public String toString()
            {
                return serviceName + "@" + host + ":" + port;
            }
        };
        return Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class<?>[] { serviceInterface }, handler);
    }
}
