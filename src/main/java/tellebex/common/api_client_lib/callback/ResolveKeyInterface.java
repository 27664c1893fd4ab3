package tellebex.common.api_client_lib.callback;

/**
 * 针对返回的复杂Json数据进行节点筛选出对应的节点opt出来
 */
public interface ResolveKeyInterface {
}
