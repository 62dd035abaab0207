package com.strategy;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * 替身：广告策略服务器。在 127.0.0.1 的空闲端口上，对任何 GET 返回给定的策略 json 文件
 * （com.utils.Strategy 读取的格式：{"result":1,"strategy":"A","priority":0}）。
 */
public class StrategyServer {

    /** 启动并返回服务器；策略地址为 url(server) */
    public static HttpServer start(final File strategyFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(strategyFile.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/strategy";
    }
}
