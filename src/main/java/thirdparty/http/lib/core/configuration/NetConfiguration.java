/*
 * Holds one process-wide network configuration that Builder.build() replaces as a whole, and
 * offers static lookups over it. getNetOptions finds the options for an Api class. buildResult
 * turns a response JSON into a Result through the registered ResultBuilder. interceptResult lets a
 * global hook take a Result. Before any build() every lookup falls back to empty options, a null
 * Result or false.
 */
package thirdparty.http.lib.core.configuration;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import thirdparty.http.lib.core.util.ILog;
import thirdparty.http.lib.data.Result;

/**
 * 全局网络配置, 由Builder.build()生效
 */
public class NetConfiguration
{
    /**
     * 未配置时使用的空配置
     */
    private static final NetOptions EMPTY_OPTIONS = new NetOptions();

    /**
     * Written only by build(). Each static lookup reads it once into a local, so one call works on
     * a single whole configuration even if build() runs again meanwhile. Volatile makes a newly
     * built instance visible to other threads.
     */
    private static volatile NetConfiguration configuration;

    private ResultBuilder resultBuilder;
    private GlobalResultIntercept globalResultIntercept;
    private NetOptions defaultOptions;
    private Map<Class<?>, NetOptions> optionsMap;

    private NetConfiguration(Builder builder)
    {
        resultBuilder = builder.resultBuilder;
        globalResultIntercept = builder.globalResultIntercept;
        defaultOptions = builder.defaultOptions;
        // Copies the builder's map, so setNetOptions calls made on the same builder after build()
        // do not change this configuration.
        optionsMap = new HashMap<>(builder.optionsMap);
    }

    /**
     * 沿父类链查找注册的配置, 都没有时返回默认配置, 从不返回null
     */
    public static NetOptions getNetOptions(Class<?> cls)
    {
        NetConfiguration config = configuration;
        if (config == null)
        {
            return EMPTY_OPTIONS;
        }
        // Walks from cls up through its superclasses and returns the first registered entry, so
        // the closest registration wins. For example, with options registered for B and class C
        // extends B unregistered, C gets B's options. A null cls skips the loop.
        for (Class<?> c = cls; c != null; c = c.getSuperclass())
        {
            NetOptions options = config.optionsMap.get(c);
            if (options != null)
            {
                return options;
            }
        }
        return config.defaultOptions != null ? config.defaultOptions : EMPTY_OPTIONS;
    }

    /**
     * 用配置的resultBuilder解析, 未配置时为null
     */
    public static Result buildResult(JSONObject json)
    {
        NetConfiguration config = configuration;
        if (config == null || config.resultBuilder == null)
        {
            return null;
        }
        return config.resultBuilder.build(json);
    }

    /**
     * 全局结果拦截, true表示已处理, 不再回调onResponseSuccess
     */
    public static boolean interceptResult(Result result)
    {
        NetConfiguration config = configuration;
        // A null result returns false without calling the hook.
        if (result == null || config == null || config.globalResultIntercept == null)
        {
            return false;
        }
        return config.globalResultIntercept.intercept(result);
    }

    /**
     * 把响应json转成Result
     */
    public interface ResultBuilder
    {
        Result build(JSONObject json);
    }

    /**
     * 全局结果拦截
     */
    public interface GlobalResultIntercept
    {
        boolean intercept(Result result);
    }

    public static class Builder
    {
        private ILog.Logger logger;
        private ResultBuilder resultBuilder;
        private GlobalResultIntercept globalResultIntercept;
        private NetOptions defaultOptions;
        private Map<Class<?>, NetOptions> optionsMap = new HashMap<>();

        public Builder setLogger(ILog.Logger logger)
        {
            this.logger = logger;
            return this;
        }

        public Builder setResultBuilder(ResultBuilder resultBuilder)
        {
            this.resultBuilder = resultBuilder;
            return this;
        }

        public Builder setGlobalResultIntercept(GlobalResultIntercept globalResultIntercept)
        {
            this.globalResultIntercept = globalResultIntercept;
            return this;
        }

        public Builder setDefaultOptions(NetOptions defaultOptions)
        {
            this.defaultOptions = defaultOptions;
            return this;
        }

        /**
         * 为某个Api类及其子类注册配置
         */
        public Builder setNetOptions(Class<?> cls, NetOptions options)
        {
            // Registering the same class again replaces its earlier options.
            optionsMap.put(cls, options);
            return this;
        }

        /**
         * 生成配置并替换当前的全局配置
         */
        public NetConfiguration build()
        {
            // A null logger keeps the current one (see ILog.setLogger).
            ILog.setLogger(logger);
            // The logger is applied before the new configuration is published. build() may be
            // called again to replace everything at once.
            NetConfiguration config = new NetConfiguration(this);
            configuration = config;
            return config;
        }
    }
}
