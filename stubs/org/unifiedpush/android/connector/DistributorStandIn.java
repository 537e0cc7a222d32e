// Stand-in for a UnifiedPush distributor app on the device and its push server (not here): one per process.
// A registration gets an endpoint on this machine's loopback (http://127.0.0.1:PORT/up/TOKEN) and web push keys
// (a P-256 key pair's public key and an auth secret, base64url); a POST to the endpoint is delivered to the app's push
// service as a MESSAGE event with the body, as the distributor delivers what its server received. Both go to the
// service as the connector's PUSH_EVENT intent (Context.startService).
package org.unifiedpush.android.connector;

import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class DistributorStandIn {
    private static DistributorStandIn instance;

    private final HttpServer server;
    private final Map<String, String[]> registrations = new HashMap<>(); // token -> instance, public key, auth secret
    private final Map<String, String> tokens = new HashMap<>(); // instance -> token
    private Context context;

    private DistributorStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/up/", this::receive);
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "distributor stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The process's distributor, started at the first registration. */
    public static synchronized DistributorStandIn get() {
        if (instance == null) {
            try {
                instance = new DistributorStandIn();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** Registers the app's instance (a new token and keys the first time) and sends it its endpoint. */
    public synchronized void register(Context context, String instance) {
        this.context = context;
        String token = tokens.get(instance);
        if (token == null) {
            token = UUID.randomUUID().toString();
            tokens.put(instance, token);
            registrations.put(token, new String[]{instance, publicKey(), authSecret()});
        }
        String[] registration = registrations.get(token);
        deliver(new Intent().putExtra("event", "NEW_ENDPOINT").putExtra("instance", instance)
                .putExtra("endpoint", endpointOf(instance)).putExtra("pubKey", registration[1]).putExtra("auth", registration[2]));
    }

    /** Forgets the instance (its endpoint takes no more messages) and tells the app's push service so. */
    public synchronized void unregister(Context context, String instance) {
        this.context = context;
        String token = tokens.remove(instance);
        if (token == null) return;
        registrations.remove(token);
        deliver(new Intent().putExtra("event", "UNREGISTERED").putExtra("instance", instance));
    }

    /** The endpoint of the registered instance, or null. */
    public synchronized String endpointOf(String instance) {
        String token = tokens.get(instance);
        return token == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + "/up/" + token;
    }

    /** A push to an endpoint: 201 and the message delivered, or 404 for an endpoint no longer registered. */
    private void receive(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String[] registration;
            synchronized (this) {
                registration = registrations.get(exchange.getRequestURI().getPath().substring("/up/".length()));
                if (registration != null) {
                    deliver(new Intent().putExtra("event", "MESSAGE").putExtra("instance", registration[0]).putExtra("message", body));
                }
            }
            exchange.sendResponseHeaders(!exchange.getRequestMethod().equals("POST") ? 405 : registration == null ? 404 : 201, -1);
        } finally {
            exchange.close();
        }
    }

    /** The event to the app's push service (the one answering the connector's PUSH_EVENT in its package). */
    private void deliver(Intent event) {
        event.setAction("org.unifiedpush.android.connector.PUSH_EVENT").setPackage(context.getPackageName());
        android.content.pm.ResolveInfo service = context.getPackageManager().resolveService(event, 0);
        if (service != null) event.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
        // On the main thread, where a distributor's broadcast reaches the app.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> context.startService(event));
    }

    private static String publicKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            java.security.interfaces.ECPublicKey key = (java.security.interfaces.ECPublicKey) generator.generateKeyPair().getPublic();
            // The uncompressed point (0x04, x, y), as web push gives the p256dh key.
            byte[] point = new byte[65];
            point[0] = 4;
            copy32(key.getW().getAffineX().toByteArray(), point, 1);
            copy32(key.getW().getAffineY().toByteArray(), point, 33);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(point);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copy32(byte[] number, byte[] into, int at) {
        int length = Math.min(32, number.length);
        System.arraycopy(number, number.length - length, into, at + 32 - length, length);
    }

    private static String authSecret() {
        byte[] secret = new byte[16];
        new SecureRandom().nextBytes(secret);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(secret);
    }
}
