package co.ab180.airbridge;

import co.ab180.airbridge.internal.storage.user.UserStore;

import java.util.Map;

/**
 * Every call passes straight to the UserStore, which holds the actual user state.
 */
public final class AirbridgeUserImpl implements AirbridgeUser {
    private final UserStore delegate;

    public AirbridgeUserImpl(UserStore userStore) {
        this.delegate = userStore;
    }

    /**
     * 사용자의 ID를 반환합니다.
     */
    @Override
    public String getId() {
        return delegate.getId();
    }

    /**
     * 사용자의 ID를 설정합니다.
     *
     * @param id 사용자의 ID
     */
    @Override
    public void setId(String id) {
        delegate.setId(id);
    }

    /**
     * 사용자의 이메일을 반환합니다.
     */
    @Override
    public String getEmail() {
        return delegate.getEmail();
    }

    /**
     * 사용자의 이메일을 설정합니다.
     *
     * @param email 사용자의 이메일
     */
    @Override
    public void setEmail(String email) {
        delegate.setEmail(email);
    }

    /**
     * 사용자의 전화번호를 반환합니다.
     */
    @Override
    public String getPhone() {
        return delegate.getPhone();
    }

    /**
     * 사용자의 전화번호를 설정합니다.
     *
     * @param phoneNumber 사용자의 전화번호
     */
    @Override
    public void setPhone(String phoneNumber) {
        delegate.setPhone(phoneNumber);
    }

    /**
     * 사용자의 별칭을 반환합니다.
     */
    @Override
    public Map<String, String> getAlias() {
        return delegate.getAlias();
    }

    /**
     * 사용자의 별칭을 설정합니다.
     *
     * @param key 별칭 키
     * @param value 별칭 값
     */
    @Override
    public void setAlias(String key, String value) {
        delegate.setAlias(key, value);
    }

    /**
     * 사용자의 별칭을 삭제합니다.
     *
     * @param key 별칭 키
     */
    @Override
    public void removeAlias(String key) {
        delegate.removeAlias(key);
    }

    /**
     * 사용자의 별칭을 모두 삭제합니다.
     */
    @Override
    public void clearAlias() {
        delegate.clearAlias();
    }

    /**
     * 사용자의 속성을 반환합니다.
     */
    @Override
    public Map<String, Object> getAttributes() {
        return delegate.getAttributes();
    }

    /**
     * 사용자의 속성을 설정합니다.
     *
     * @param key 속성 키
     * @param value 속성 값
     */
    @Override
    public void setAttribute(String key, float value) {
        delegate.setAttribute(key, value);
    }

    /**
     * 사용자의 속성을 설정합니다.
     *
     * @param key 속성 키
     * @param value 속성 값
     */
    @Override
    public void setAttribute(String key, int value) {
        delegate.setAttribute(key, value);
    }

    /**
     * 사용자의 속성을 설정합니다.
     *
     * @param key 속성 키
     * @param value 속성 값
     */
    @Override
    public void setAttribute(String key, long value) {
        delegate.setAttribute(key, value);
    }

    /**
     * 사용자의 속성을 설정합니다.
     *
     * @param key 속성 키
     * @param value 속성 값
     */
    @Override
    public void setAttribute(String key, String value) {
        // The cast to Object picks the Object overload of setAttribute on UserStore.
        delegate.setAttribute(key, (Object) value);
    }

    /**
     * 사용자의 속성을 설정합니다.
     *
     * @param key 속성 키
     * @param value 속성 값
     */
    @Override
    public void setAttribute(String key, boolean value) {
        delegate.setAttribute(key, value);
    }

    /**
     * 사용자의 속성을 삭제합니다.
     *
     * @param key 속성 키
     */
    @Override
    public void removeAttribute(String key) {
        delegate.removeAttribute(key);
    }

    /**
     * 사용자의 속성을 모두 삭제합니다.
     */
    @Override
    public void clearAttributes() {
        delegate.clearAttributes();
    }
}
